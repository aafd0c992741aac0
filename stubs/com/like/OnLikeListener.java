// Stand-in for the LikeButton library (com.like): told when the user likes or unlikes.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
