/*
 * Asks a server whether a newer app version exists and shows the answer. onCreate binds the views,
 * then getUpdate sends the version string from resources through Retrofit and waits on an
 * asynchronous callback. A response type of "0" shows the empty view. Any other successful reply
 * fills the shared update object, puts it in a one-item list shown by UpdateAdapter, and shows the
 * update button. getDownloadUrl later reads the link from that same update object and opens it
 * with a view intent. Transport failures are retried, but unsuccessful HTTP replies are not.
 */
package com.dalmenex.star3.Activities.DrawerActivities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.dalmenex.star3.Adapter.UpdateAdapter;
import com.dalmenex.star3.General;
import com.dalmenex.star3.Model.API;
import com.dalmenex.star3.Model.Update;
import com.dalmenex.star3.Model.wsCheckVersion_Req;
import com.dalmenex.star3.Model.wsUpdateApp;
import com.dalmenex.star3.R;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UpdateActivity extends AppCompatActivity {
    /**
     * Backing list handed to the adapter, which gets one entry from each non-"0" reply that
     * onResponse handles.
     */
    private List<Update> updateList = new ArrayList<>();
    private RecyclerView recyclerView;
    private UpdateAdapter adapter;
    private ProgressBar updateProgressBar;
    private JustifiedTextView emptyTextView;
    private Toolbar toolbar;
    private String ClientVersion;
    Button link_update;
    /**
     * Single shared instance: onResponse writes it and getDownloadUrl reads it, and its link is
     * set only in onResponse's non-"0" branch.
     */
    Update update = new Update();
    General general = new General();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_update);
        // Views must be bound before getUpdate runs, because its callback touches the progress
        // bar, the empty view, the list and the button.
        initializeFields();
        getUpdate();
    }

    private void initializeFields() {

        link_update = (Button) findViewById(R.id.link_update);

        //**************************************************************************//
        toolbar = findViewById(R.id.toolbar_rl);
        setSupportActionBar(toolbar);
        //get a supported actionBar
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.clouds_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(R.string.Update);
        //**************************************************************************//
        recyclerView = findViewById(R.id.rvUpdate);
        emptyTextView = findViewById(R.id.empty_view);
        updateProgressBar = findViewById(R.id.update_waiting_pb);
    }

    private void getUpdate() {
        // The base URL passes through General.ReturnURL before the client is built, and this
        // activity is given to the helper as its context.
        Retrofit retrofit = General.getClientWithInterceptorV3(General.ReturnURL("aHR0cDovLzIxMi44MC4yNS4yNTo4My9hcGkvbG9naW4v\n"), this);
        ClientVersion = getString(R.string.versiontxt);
        wsCheckVersion_Req Check = new wsCheckVersion_Req();
        Check.setVersion(ClientVersion);
        API api = retrofit.create(API.class);
        Call<wsUpdateApp> call = api.getUpdateApp(Check);
        call.enqueue(new Callback<wsUpdateApp>() {
            // The counter lives on the callback object. onFailure re-enqueues this same instance,
            // so the count carries over from one attempt to the next.
            int retries = 0;
            @Override
            public void onResponse(Call<wsUpdateApp> call, Response<wsUpdateApp> response) {
                if (response.isSuccessful()) {
                    updateProgressBar.setVisibility(View.GONE);
                    // A "0" response type means there is nothing to offer, so only the empty view
                    // appears and the list and button stay hidden.
                    if (response.body().getResponseType().equals("0")) {
                        emptyTextView.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        // Only carriage returns are replaced, so "a\r\nb" becomes "a \nb" and the
                        // line break is kept.
                        update.setMessage(response.body().getResponseDesc().replace("\r", " "));
                        update.setLinkUpdate(response.body().getData().getLink());
                        updateList.add(update);
                        adapter = new UpdateAdapter(UpdateActivity.this, updateList);
                        // One span gives a single column. The decoration below adds dpToPx(5) of
                        // spacing, including the outer edges.
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(UpdateActivity.this, 1);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(5), true));
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(adapter);
                        link_update.setVisibility(View.VISIBLE);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    updateProgressBar.setVisibility(View.GONE);
                    Toast.makeText(UpdateActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<wsUpdateApp> call, Throwable t) {
                // The post-increment compares the old value, so failures seen at retries 0, 1 and
                // 2 are re-sent. A call therefore gives up after one first try plus three retries.
                if (retries++ < 3) {
                    // A Retrofit Call can be executed only once, so a clone of the spent call is
                    // enqueued.
                    call.clone().enqueue(this);
                } else {
                    updateProgressBar.setVisibility(View.GONE);
                    Toast.makeText(UpdateActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Spaces grid cells so that the gaps between columns are equal. When includeEdge is set, the
     * outer sides also get the full spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column
            if (includeEdge) {
                // The multiplication happens before the integer division. With spanCount 3 and
                // spacing 12, column 0 gets right 4 and column 1 gets left 12 - 12/3 = 8, so the
                // gap between them sums to 12.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only first-row items get a top inset. Later rows rely on the bottom inset of the
                // row above them.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0. With spanCount 3 and spacing 12, column 0
                // gets left 0 and right 8, and column 2 gets left 8 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // In this mode the top inset starts from the second row, so there is no gap above
                // the first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // applyDimension scales by the display density, so dpToPx(5) at density 2.0 gives 10 px
        // after rounding.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    public void getDownloadUrl(View view) {
        // Reads the link that onResponse stored in the shared update object, the only place this
        // method takes it from.
        String url=update.getLinkUpdate();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
