/*
 * Shows one card image, loaded from the URI passed as the guid extra, with the title extra above
 * it, and lets the user share that image. The share button calls isStoragePermissionGranted. That
 * method either calls share directly or, on API 23 to 29 without write access, asks for storage
 * permission and leaves onRequestPermissionsResult to call share once it is granted. share draws
 * the ImageView into a bitmap, writes it as a PNG on an RxJava IO thread and sends it through a
 * chooser on the main thread. The CompositeDisposable holds that stream and is cleared in
 * onDestroy.
 */
package com.app.orsozoxi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.Beans.WhiteBackgroundActivition;
import com.app.orsozoxi.Others.CommonUtilities;
import com.app.orsozoxi.Others.SavePrefs;
import com.app.orsozoxi.Others.checksim;
import com.navdrawer.SimpleSideDrawer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class CardsDetailsActivity extends BaseActivity {

    TextView title;
    private GestureDetector gestureDetector;
    /**
     * tit is the title extra, shown in the header row and sent as the share text; gui is the image
     * URI handed to ImageLoader. Both start empty but become null if the extra is absent.
     */
    String tit = "", gui = "";
    DisplayImageOptions options;
    int def = 0;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rounded corners of radius 5, caching in memory and on disk, and the thumb drawable while
        // loading, for an empty URI and on failure; RGB_565 uses half the memory per pixel of
        // ARGB_8888.
        options = new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(5)).cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc().showImageForEmptyUri(R.drawable.thumb)
                .showImageOnFail(R.drawable.thumb).showStubImage(R.drawable.thumb).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        setContentView(R.layout.activity_card_details);
        TextView cust = findViewById(R.id.tv_header_title);
        Button share = findViewById(R.id.btn_sharrre);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                //accessing storage
                isStoragePermissionGranted();

            }
        });

        cust.setText(R.string.eids_cards);

        // All the view setup below sits in one try, so an exception at any step is logged and the
        // steps after it never run.
        try {

            title = findViewById(R.id.titlerow2);

            Intent ii = getIntent();
            tit = ii.getStringExtra("title");

            gui = ii.getStringExtra("guid");

            title.setText(tit);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            new checksim();

            WhiteBackgroundActivition wba = new SavePrefs<WhiteBackgroundActivition>(CardsDetailsActivity.this,
                    WhiteBackgroundActivition.class).load();
            // With no saved preference, or with white background turned off, the drawable
            // background and the fixed accent title color are used; only a saved white-background
            // choice gives black text on the plain window.
            if (wba != null) {

                if (!wba.isWhiteBackground()) {
                    getWindow().setBackgroundDrawableResource(R.drawable.background);
                    title.setTextColor(Color.parseColor("#FF6600"));

                } else {
                    title.setTextColor(Color.BLACK);
                }
            } else {
                getWindow().setBackgroundDrawableResource(R.drawable.background);
                title.setTextColor(Color.parseColor("#FF6600"));
            }

            final Button btnsll = findViewById(R.id.btn_slide);
            final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
            slide_me.setLeftBehindContentView(R.layout.left_menu_ex);// sliding
            btnsll.setVisibility(View.VISIBLE);
            // Fills Slider's static header and child lists before the adapter below is built from
            // them.
            Slider.prepareListData(this);

            ExpandableListView expListView = findViewById(R.id.lvExp);
            expListView
                    .setAdapter(new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild));

            btnsll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    slide_me.toggleLeftDrawer();
                }
            });

            final ImageView im = findViewById(R.id.imageView11);
            ImageLoader.getInstance().displayImage(gui, im, options);
            im.setOnLongClickListener(new OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long click unconsumed after the dialog is
                    // requested.
                    showDialog(CONTEXT_MENU_ID);
                    return false;
                }
            });


        } catch (Exception e) {
            Log.i("BEFORE", "<<------------- Before SetAdapter2-------------->>");
            Log.e("Error", "Loading exception");
        }


    }

    private final int CONTEXT_MENU_ID = 1;

    /**
     * Holds the share stream so onDestroy can dispose it; that stops a pending result from opening
     * the chooser after the Activity is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    public void share(int ty) {

        disposables.add(Observable.fromCallable(() -> {
            // The bitmap takes the view's current size. If the view has not been laid out yet, a
            // zero size makes createBitmap throw outside the try, and the stream ends in the error
            // logger.
            final Bitmap bmp = Bitmap.createBitmap(findViewById(R.id.imageView11).getWidth(),
                    findViewById(R.id.imageView11).getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            findViewById(R.id.imageView11).draw(canvas);
            try {
                final File file;

                // Files go into an Orsozoxi folder under the path CommonUtilities returns; mkdirs
                // creates any missing parent folders.
                String path = CommonUtilities.getStoragePath(CardsDetailsActivity.this) + "/Orsozoxi";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Naming each file by the current time in milliseconds keeps shares made in
                // different milliseconds from overwriting each other.
                file = new File(dir, System.currentTimeMillis() + ".png");
                FileOutputStream fOut = new FileOutputStream(file);

                // PNG is lossless, so the quality argument of 100 does not change the output.
                bmp.compress(CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                return file;

            } catch (Exception e) {
                // Any failure while creating the folder or writing the file yields null instead of
                // a File.
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    if (file == null) return;
                    // The authority passed is the package name. getUriForFile throws if no
                    // FileProvider with that authority covers this folder, and an exception in
                    // this consumer reaches the error logger below.
                    final Uri uri = FileProvider.getUriForFile(CardsDetailsActivity.this, getPackageName(), file);

                    final Intent intent = new Intent(Intent.ACTION_SEND);

                    intent.putExtra(Intent.EXTRA_TEXT, tit);
                    intent.setType("image/png");
                    // The read grant lets the receiving app open the content URI without needing
                    // any storage permission of its own.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                }, e -> Log.e("Orso", "Could not share card", e)));

    }

    public boolean isStoragePermissionGranted() {
        // From API 30 the share runs without asking, while API 23 to 29 needs
        // WRITE_EXTERNAL_STORAGE at runtime. The return value tells whether sharing started right
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            share(0);
            return true;
        } else if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Orso", "Permission is granted");
                share(0);
                return true;
            } else {

                Log.v("Orso", "Permission is revoked");
                // Asks for write and read together under request code 1; the share then waits for
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Orso", "Permission is granted");
            share(0);
            return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, which is the write permission as listed in the request, decides
        // the outcome; a denial does nothing further.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v("Orso", "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            share(0);
        }
    }
}
