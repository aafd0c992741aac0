/*
 * Runs a small place search. initView sets up the list and text box and asks for location
 * permission, loadNearby fills nearbyItems in the background, and each change to the box restarts
 * a delayed search. Every list reaches the screen through showList, which copies into poiItems,
 * the list the adapter reads, so poiItems always matches what is shown. A tap reports back a
 * title, which is looked up again in poiItems to build the result.
 */
package com.belvivia.bba.mvp.view.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.belvivia.bba.R;
import com.belvivia.bba.base.BaseActivity;
import com.belvivia.bba.base.BasePresenter;
import com.belvivia.bba.mapi.schedulers.RxSchedulersHelper;
import com.belvivia.bba.mvp.view.location.adapter.LocationAdapter;
import com.belvivia.bba.utils.StatusBarUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * 所在位置: picks the place a post is written from. The list holds the places near the phone's
 * last known position and, once something is typed, the places of that name, both found through
 * the system's geocoder; the typed text itself always stands first, so any place can be given.
 * The choice goes back as "address" (its name) and "location" ({longitude, latitude}, or an empty
 * array when the place has no position).
 */
public class LocationActivity extends BaseActivity<BasePresenter> implements LocationAdapter.IOnClickTitle {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rlv_location)
    RecyclerView rlv_location;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The most addresses asked of the geocoder in one call.
     */
    private static final int MAX_RESULTS = 20;
    /** Typing is searched once it has rested this long, not at every key. */
    private static final long SEARCH_DELAY = 500;

    /**
     * poiItems is the adapter's own list and is only refilled in place, never replaced;
     * nearbyItems keeps the nearby result so an emptied box can show it again without a new
     * lookup.
     */
    private final ArrayList<PoiItem> poiItems = new ArrayList<>();
    private final List<PoiItem> nearbyItems = new ArrayList<>();
    private LocationAdapter locationAdapter;
    /**
     * myPoint stays null until a last known position is found, and the typed place takes it as its
     * position.
     */
    private LatLonPoint myPoint;
    private final Handler searchHandler = new Handler();
    /**
     * The runnable reads the box when it fires, not when it is posted, so it always searches the
     * latest text.
     */
    private final Runnable searchRunnable = () -> search(et_search.getText().toString().trim());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initView() {
        StatusBarUtil.darkMode(this);
        tv_title.setText("所在位置");
        rlv_location.setLayoutManager(new LinearLayoutManager(this));
        locationAdapter = new LocationAdapter(this, poiItems);
        locationAdapter.setiOnClickTitle(this);
        rlv_location.setAdapter(locationAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing before posting means only the last change in a burst is searched: five
                // letters typed 100 ms apart give one search, 500 ms after the fifth.
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, SEARCH_DELAY);
            }
        });
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The search key skips the wait and searches at once, dropping the pending delayed
                // run so the same text is not searched twice.
                searchHandler.removeCallbacks(searchRunnable);
                searchRunnable.run();
                return true;
            }
            return false;
        });

        // Starting with an empty list shows the empty notice until some result arrives.
        showList(new ArrayList<>());
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        loadNearby();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Without a position the list starts empty; searching by name still works.
                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The places around the last position any of the phone's location providers knows.
     */
    @SuppressLint("MissingPermission")
    private void loadNearby() {
        Location location = lastKnownLocation();
        if (location == null) {
            return;
        }
        myPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        // Geocoder lookups block the calling thread, so the call is wrapped in fromCallable and
        // runs only when the chain is subscribed, on whatever thread defaultComposeRequest
        // arranges.
        Observable.fromCallable(() -> toPoiItems(new Geocoder(this, Locale.CHINA).getFromLocation(latitude, longitude, MAX_RESULTS)))
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(bindToLife())
                .subscribe(items -> {
                    nearbyItems.clear();
                    nearbyItems.addAll(items);
                    // Nearby places replace the list only while the box is empty, so a result that
                    // arrives after typing began does not hide the search.
                    if (TextUtils.isEmpty(et_search.getText().toString().trim())) {
                        showList(nearbyItems);
                    }
                }, throwable -> {
                    // No geocoder service on this phone: the list stays as it is.
                });
    }

    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are asked, and the newest fix by time wins; for example, a fix
        // from an hour ago loses to one from a minute ago.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Shows the typed place first, then what the geocoder knows by that name; an empty box shows
     * the nearby places again.
     */
    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showList(nearbyItems);
            return;
        }
        List<PoiItem> typed = new ArrayList<>();
        // The typed place is shown at once, before the geocoder answers, with myPoint as its
        // position, or null when no position is known.
        typed.add(new PoiItem("", myPoint, keyword, ""));
        showList(typed);
        Observable.fromCallable(() -> toPoiItems(new Geocoder(this, Locale.CHINA).getFromLocationName(keyword, MAX_RESULTS)))
                .compose(RxSchedulersHelper.defaultComposeRequest())
                .compose(bindToLife())
                .subscribe(items -> {
                    // A slower answer for older text is dropped.
                    if (!keyword.equals(et_search.getText().toString().trim())) {
                        return;
                    }
                    // typed stays first, and geocoder results whose title equals the keyword are
                    // skipped, so that title never appears twice.
                    List<PoiItem> list = new ArrayList<>(typed);
                    for (PoiItem item : items) {
                        if (!keyword.equals(item.getTitle())) {
                            list.add(item);
                        }
                    }
                    showList(list);
                }, throwable -> {
                    // No geocoder service on this phone: only the typed place is offered.
                });
    }

    private static List<PoiItem> toPoiItems(List<Address> addresses) {
        List<PoiItem> items = new ArrayList<>();
        if (addresses == null) {
            return items;
        }
        for (Address address : addresses) {
            String title = address.getFeatureName();
            // When getMaxAddressLineIndex is below 0 there is no line to read, so the snippet is
            // empty.
            String snippet = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            // A feature name made only of digits, or an empty one, is replaced by the first
            // address line; an address still left without a title is dropped.
            if (TextUtils.isEmpty(title) || TextUtils.isDigitsOnly(title)) {
                title = snippet;
            }
            if (TextUtils.isEmpty(title)) {
                continue;
            }
            // A place without both coordinates gets no point, which later becomes an empty
            // location array.
            LatLonPoint point = address.hasLatitude() && address.hasLongitude()
                    ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : null;
            items.add(new PoiItem("", point, title, snippet));
        }
        return items;
    }

    private void showList(List<PoiItem> items) {
        poiItems.clear();
        poiItems.addAll(items);
        locationAdapter.notifyDataSetChanged();
        // The empty notice follows the list and is shown exactly when no place is listed.
        tv_empty.setVisibility(poiItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void iOnClickTitleListener(String title) {
        // The first row with that title is chosen, so the typed place wins over any later row of
        // the same name; a title no longer in the list leaves the screen open.
        PoiItem chosen = null;
        for (PoiItem item : poiItems) {
            if (title != null && title.equals(item.getTitle())) {
                chosen = item;
                break;
            }
        }
        if (chosen == null) {
            return;
        }
        LatLonPoint point = chosen.getLatLonPoint();
        // Longitude comes first, then latitude: a point at latitude 31.2, longitude 121.5 is sent
        // as {"121.5", "31.2"}.
        String[] location = point == null ? new String[]{}
                : new String[]{String.valueOf(point.getLongitude()), String.valueOf(point.getLatitude())};
        Intent intent = new Intent();
        intent.putExtra("address", chosen.getTitle());
        intent.putExtra("location", location);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending search keeps the runnable from reading et_search after the screen
        // is gone.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroy();
    }
}
