/*
 * Follows a post author from the group feed to their profile screen. It checks the profile's name,
 * style, signature, post list and cover like count, then likes the cover. Next it opens one listed
 * post, likes it there, and hands the detail screen's result back to the profile. Each like is
 * checked first in the backend store and then in the view.
 */
package com.belvivia.bba.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;
import com.belvivia.bba.mvp.view.group.GroupActivity;
import com.belvivia.bba.mvp.view.material.MaterialActivity;
import com.belvivia.bba.mvp.view.postdetail.PostDetailActivity;

import org.junit.Test;

/** Job 29: a post author's profile and posts, liking the profile's cover and a post from it. */
public class ProfileTest extends CircleTestCase {

    /**
     * Counts the store's cover likes for one owner whose post type is CAROWNER. Owner 201 starts
     * with one, matching the shown count of 1.
     */
    private long coverLikes(int owner) {
        return backend.store.coverThumbs.stream().filter(t -> t.userId == owner && "CAROWNER".equals(t.postType)).count();
    }

    @Test
    public void anAuthorsProfileShowsTheirPostsAndTakesACoverLike() {
        GroupActivity group = group(login(), "宝马车友会");
        waitFor("the posts", () -> feed(group).contains("新换的轮胎，跑高速很稳"));
        row(group.findViewById(R.id.rlv_talk), "新换的轮胎，跑高速很稳").findViewById(R.id.iv_user_header).performClick();
        MaterialActivity profile = open(group, MaterialActivity.class);

        TextView name = profile.findViewById(R.id.tv_name);
        waitFor("the profile", () -> "陈明".equals(name.getText().toString()));
        assertEquals("十年老司机", ((TextView) profile.findViewById(R.id.tv_style)).getText().toString());
        assertTrue(texts(profile.findViewById(R.id.tv_sign)).get(0).endsWith("安全驾驶每一天"));
        RecyclerView posts = profile.findViewById(R.id.rlv_list);
        assertTrue(texts(posts).toString(), texts(posts).contains("新换的轮胎，跑高速很稳"));
        assertEquals("1", ((TextView) profile.findViewById(R.id.tv_like_count)).getText().toString());

        profile.findViewById(R.id.lb_btn).performClick();
        // The tap must add exactly one cover like, taking owner 201 from one to two.
        waitFor("the cover like on the server", () -> coverLikes(201) == 2);
        assertEquals("2", ((TextView) profile.findViewById(R.id.tv_like_count)).getText().toString());

        row(posts, "新换的轮胎，跑高速很稳").performClick();
        PostDetailActivity detail = open(profile, PostDetailActivity.class);
        waitFor("the post", () -> backend.calls.contains("GET /api/circle/getCirclePostInfo"));
        // The pause lets the loaded post reach the detail view before the praise tap, so the tap
        // likes that post.
        settle(200);
        tap(detail, R.id.tv_praise);
        waitFor("the like on the server", () -> post(1).thumbs.size() == 2);
        quiet(); // the app has the like's answer, which sets the result the profile reads
        detail.finish();
        // The detail screen's own intent stands in as the request, and its result carries the new
        // like count that the profile's row shows as 2.
        shadowOf(profile).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertEquals("2", ((TextView) row(posts, "新换的轮胎，跑高速很稳").findViewById(R.id.tv_praise)).getText().toString());
    }
}
