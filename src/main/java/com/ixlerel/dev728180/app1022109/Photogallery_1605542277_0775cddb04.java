/*
 * Shows the gallery's photos as a grid of square thumbnails, opens a detail screen when one is
 * tapped, and offers set-as-wallpaper and share from a long-press context menu. onCreate sizes the
 * cells from the display and wires PhotoAdapter, whose view holders report taps through
 * onPhotoClick and build the menu; each menu item's group id names the action and its item id
 * carries the position. A wallpaper request passes a storage-permission check and then
 * applyWallpaper. That either copies the asset into public storage and offers its media-store URI
 * to a "set as" chooser, or streams the asset straight to WallpaperManager. The wallpaperPending
 * flag links a direct set to the WALLPAPER_CHANGED receiver, which shows a success toast.
 */
package com.ixlerel.dev728180.app1022109;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1605542277_0775cddb04 extends AndromoActivity
        implements ItemClickListener {

    /**
     * Static so the static nested PhotoViewHolder can read it when deciding whether to attach a
     * context menu and which items to add.
     */
    private static boolean shareEnabled = true;
    /**
     * Defaults to false; while it is false, applyWallpaper and openSetAsChooser return at once and
     * the wallpaper menu item is never added.
     */
    private static boolean wallpaperEnabled;

    private static PrefsHelper optionsHelper = new PrefsHelper();

    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    PhotoAdapter adapter;
    /**
     * -1 means not yet read; onCreate fills it from GridSettings only while it still holds -1.
     */
    int initialLayoutMode = -1;
    private int selectedIndex = -1;
    /**
     * Set just before a direct WallpaperManager write and cleared either on IOException or when
     * WallpaperReceiver sees the change, so the success toast appears only for sets this screen
     * started.
     */
    private boolean wallpaperPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Square cell edge in pixels; together with spanCount it is derived in onCreate from the
     * display size.
     */
    private int itemWidth = 0;
    private int spanCount = 0;
    /**
     * Stored before a permission request so the rationale dialog's OK button asks with the same
     * code that onRequestPermissionsResult checks for.
     */
    int permissionRequestCode;
    /**
     * Position of the photo waiting for the storage grant; onRequestPermissionsResult reads it
     * back.
     */
    private int pendingPosition;

    /**
     * 1 selects a grid with spacing; 0 or any other value selects a single-column list.
     */
    private int layoutStyle = 1;

    /**
     * Copies the full-size asset at position into a public pictures subfolder and returns a file
     * URI for the copy, or null when the position has no asset name or the copy fails.
     * openSetAsChooser passes wallpaperEnabled, which is true by then, so there the copy is named
     * "wallpaper" plus the asset's extension, with a counter from uniqueFileUri if that name is
     * taken.
     */
    private Uri copyAssetToGallery(int position, boolean isWallpaper) {
        String assetPath = getAssetPath(position);
        if (assetPath == "")
            return null;
        Uri assetUri = Uri.parse(assetPath);
        if (assetUri == null)
            return null;
        String originalFileName = assetUri.getLastPathSegment();
        String originalExtension = originalFileName.substring(originalFileName.lastIndexOf("."));
        String fileName;
        String fileExtension;
        if (isWallpaper) {
            if (originalFileName == null || "".equals(originalFileName)) {
                fileName = "wallpaper";
                fileExtension = ".jpg";
            } else {
                fileExtension = originalFileName.substring(originalFileName.lastIndexOf("."));
                fileName = "wallpaper";
            }
        } else {
            if (originalFileName == null || "".equals(originalFileName)) {
                fileName = "image";
                fileExtension = ".jpg";
            } else {
                fileName = originalFileName;
                fileExtension = originalExtension;
            }
        }
        File folder;
        // On FROYO and later the platform's public pictures directory is used; earlier releases
        // build the same kind of path by hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            folder = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    File.separator + "African Short Dresses");
        } else {
            folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "African Short Dresses");
        }
        // mkdirs also creates missing parent folders, so the copy can be written on first use.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String imageUri = folder.getAbsolutePath();
        if (imageUri != null) {
            imageUri = uniqueFileUri(imageUri, fileName, fileExtension);
        }
        Uri uri = null;
        File imageFile = null;
        if (imageUri != null) {
            uri = Uri.parse(imageUri);
            if (uri != null) {
                imageFile = new File(uri.getPath());
            }

        }
        if (imageFile != null) {
            try {
                // openFd reads the asset through a file descriptor; an IOException from it or from
                // the copy falls into the catch below.
                copyAsset(getResources().getAssets().openFd(assetPath), imageFile);
                // Asks the media scanner to index the new file so it appears in galleries and in
                // the media-store lookup that openSetAsChooser does next.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IOException e) {
                e.printStackTrace();
                // A failed copy leaves no partial file behind and gives no URI.
                imageFile.delete();
                uri = null;
            }

        }
        return uri;

    }

    /**
     * Finds the media-store row whose DATA column equals the file's absolute path and returns its
     * content URI. When there is no row but the file exists, it inserts a row with only DATA set
     * and returns the new row's URI. Otherwise it returns null, and it also returns null if insert
     * gives null. The cursor is closed before returning.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        Uri result = null;
        String path = file.getAbsolutePath();
        Cursor c = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { path }, null);
        if (c != null && c.moveToFirst()) {
            // The row id is appended to the images collection URI, so id 42 gives that collection
            // URI followed by "/42".
            int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
            result = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else if (file.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, path);
            result = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        if (c != null) {
            c.close();
        }
        return result;
    }

    private static String uniqueFileUri(String folder, String originalName, String extension) {

        int counter = 0;
        String tempName = originalName + extension;
        File file = new File(folder, tempName);

        while (file.exists()) {
            counter++;
            tempName = originalName + counter + extension;
            file = new File(folder, tempName);
        }

        return "file://" + folder + File.separator + tempName;
    }

    /**
     * Streams the asset into destination in 8 KB chunks, creating or overwriting the file. Errors
     * are printed and rethrown, so the caller's catch can delete the partial file. Both streams
     * are closed in finally, and an error while closing is rethrown as well.
     */
    private static void copyAsset(AssetFileDescriptor asset, File destination) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));
            int count;
            byte[] buffer = new byte[8192];
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }

        }
    }

    /**
     * Binds one thumbnail per entry of the photo index string array, loading each image through
     * AsyncBitmapLoader from the gallery asset folder. Its positions are the same positions
     * getAssetPath uses on the full-size array, so the two arrays must line up entry for entry.
     */
    public static final class PhotoAdapter
            extends RecyclerView.Adapter {

        private final LayoutInflater inflater;
        /**
         * Edge in pixels of each square thumbnail; every view holder this adapter creates receives
         * it.
         */
        private int thumbnailSize;
        private ItemClickListener clickListener;
        private AsyncBitmapLoader bitmapLoader = null;
        int photoIndexArrayId = R.array.Photogallery_1605542277_0775cddb04_photo_index_files;
        String[] fileNames;
        Resources resources;

        public PhotoAdapter(
                Context context,
                int thumbSize,
                ItemClickListener itemClickListener) {

            inflater = LayoutInflater.from(context);

            bitmapLoader = AsyncBitmapLoader.create(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(photoIndexArrayId);

            thumbnailSize = thumbSize;
            clickListener = itemClickListener;
        }

        @Override
        public final int getItemCount() {
            // The count follows the thumbnail array; the full-size array that getAssetPath indexes
            // must be at least this long, or a menu action would read past its end.
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {
                String assetName = "Photogallery_1605542277_0775cddb04/gallery_0/" + fileNames[position];
                ImageLoadRequest loadRequest = new ImageLoadRequest(photoHolder.thumbnail, assetName);
                // The tag records which asset this view is waiting for; if the loader already
                // holds the drawable, it is applied at once and the tag is cleared.
                photoHolder.thumbnail.setTag(assetName);
                // A null return means no ready drawable, and the view keeps its tag.
                BitmapDrawable cached = bitmapLoader.load(assetName, loadRequest);
                if (cached != null) {
                    photoHolder.thumbnail.setImageDrawable(cached);
                    photoHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            // Every holder gets the same size and listener, so each cell is a square of the width
            // computed in onCreate.
            return new PhotoViewHolder(itemView, thumbnailSize, clickListener);
        }

        /**
         * Forwards taps to the listener with the adapter position and builds the long-press menu;
         * the menu listener is attached only if wallpaper or share is enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public PhotoViewHolder(
                    View itemView,
                    int thumbSize,
                    ItemClickListener itemClickListener) {
                super(itemView);
                this.clickListener = itemClickListener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces the thumbnail to a thumbSize-by-thumbSize square.
                    thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (clickListener != null) {
                    // getAdapterPosition returns -1 when the holder is no longer bound, and that
                    // value is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onPhotoClick(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, final View view, ContextMenu.ContextMenuInfo info) {
                // The position becomes the menu item id and the group id names the action (1
                // wallpaper, 3 share); onContextItemSelected reads the choice back from these two
                // values.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    menu.add(1, position,0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    menu.add(3, position,0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * Does nothing while wallpaperEnabled is false or the position has no asset name. On the
     * direct path, a failed open or write clears wallpaperPending and shows a failure toast.
     */
    private void applyWallpaper(int position) {

        if (!wallpaperEnabled) {
            return;
        }

        // Older devices set the wallpaper directly; others go through the "set as" chooser
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isAttachDataSupported()) {
            openSetAsChooser(position);
            return;
        }

        String assetPath = getAssetPath(position);
        if (assetPath == "")
            return;

        try {
            // Raised before the write because WALLPAPER_CHANGED can arrive once setStream has
            // taken effect, and the receiver shows its toast only while this flag is true.
            wallpaperPending = true;
            InputStream stream = getResources().getAssets().open(assetPath);
            try {
                WallpaperManager manager = WallpaperManager.getInstance(Photogallery_1605542277_0775cddb04.this);
                manager.setStream(stream);
            } finally {
                // The stream is closed even if setStream throws; an IOException from either call
                // reaches the catch.
                stream.close();
            }
        } catch (IOException e) {
            wallpaperPending = false;
            Toast.makeText(Photogallery_1605542277_0775cddb04.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Copies the asset to a public file, looks up or creates its media-store content URI, and
     * offers that URI through an ACTION_ATTACH_DATA chooser so the user can pick a "set as"
     * handler. Returns quietly when any step gives null.
     */
    private void openSetAsChooser(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        String assetPath = getAssetPath(position);
        if (assetPath == "") {
            return;
        }
        Uri uri = copyAssetToGallery(position, wallpaperEnabled);
        if (uri == null) {
            return;
        }
        Uri contentUri = getMediaStoreUri(this, new File(uri.getPath()));
        if (contentUri != null) {
            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(contentUri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Read and write grants travel with the content URI so the chosen app may open it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(chooser);
            }
            catch (ActivityNotFoundException ex) {
                // With no handler for the chooser, it falls back to the platform wallpaper picker
                // if one exists, and otherwise to the same direct WallpaperManager write that
                // applyWallpaper uses.
                if (WallpaperSupport.hasWallpaperPicker()) {
                    WallpaperSupport.openWallpaperPicker(this);
                } else {
                    try {
                        if (assetPath == "")
                            return;

                        try {
                            wallpaperPending = true;
                            InputStream stream = getResources().getAssets().open(assetPath);
                            try {
                                WallpaperManager manager = WallpaperManager.getInstance(Photogallery_1605542277_0775cddb04.this);
                                manager.setStream(stream);
                            } finally {
                                stream.close();
                            }
                        } catch (IOException ex2) {
                            wallpaperPending = false;
                            Toast.makeText(Photogallery_1605542277_0775cddb04.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException ex2) {
                    }
                }
            }
        }
    }

    /**
     * Maps a grid position to a full-size asset path under the gallery folder, or to "" when that
     * array entry is empty; callers check for "" before use. position must lie inside the array.
     */
    private String getAssetPath(int position) {

        String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1605542277_0775cddb04_photo_files);
        if (!"".equals(photoFiles[position])) {
            return "Photogallery_1605542277_0775cddb04/gallery_0/" + photoFiles[position];
        }

        return "";
    }

    /**
     * Listens for WALLPAPER_CHANGED from onCreate until onDestroy and turns a pending direct set
     * into one success toast, clearing the flag so later changes made elsewhere stay silent.
     */
    final class WallpaperReceiver extends BroadcastReceiver {

        private WallpaperReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {

            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Opens the detail activity, resolved by class name at run time, and passes the tapped
     * position as "index_position". CLEAR_TOP removes any activities above an existing instance in
     * the task; if the class cannot be found, the tap does nothing.
     */
    @Override
    public final void onPhotoClick(int position) {
        try {
            Class cls = Class.forName("com.ixlerel.dev728180.app1022109.Photogallery_1605542277_0775cddb04_Content");
            Intent i = new Intent(this, cls);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.putExtra("index_position", position);
            IntentLauncher.launch(this, i);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    protected final boolean isHomeEnabled() {
        return false;
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getPageName() {
        return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Photogallery_1605542277_0775cddb04_activity_title);
    }

    @Override
    protected final boolean shouldShowAds() {
        return optionsHelper.getBoolean(this, "none");
    }

    @Override
    protected final void setLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public final void showAds() {
        super.showAds();
        AdHelper.loadBanner(this, (LinearLayout) Photogallery_1605542277_0775cddb04.this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The item id is the adapter position written by onCreateContextMenu and the group id picks
     * the action; id -1, from a holder with no position, goes straight to the base class.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int index = item.getItemId();
        if (index == -1) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1: // set as wallpaper
                if (wallpaperEnabled) {
                    permissionRequestCode = 2;
                    pendingPosition = index;
                    // The copy into public storage needs WRITE_EXTERNAL_STORAGE. Without the
                    // grant, either a rationale dialog or a direct request is shown and the
                    // wallpaper is applied later in onRequestPermissionsResult; with it, the
                    // wallpaper is applied now.
                    if (android.support.v4.content.ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only OK starts the request; Cancel just dismisses the
                                    // dialog, and the wallpaper is not set.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1605542277_0775cddb04.this,
                                                new String[]{WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);
                                    }
                                }
                            };
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, listener)
                                    .setNegativeButton(android.R.string.cancel, listener);
                            android.app.AlertDialog dialog = builder.create();
                            dialog.show();
                        } else {
                            // Uses the literal 2, the same value stored in permissionRequestCode
                            // above.
                            ActivityCompat.requestPermissions(this,
                                    new String[] { WRITE_EXTERNAL_STORAGE }, 2);
                        }
                    } else {
                        applyWallpaper(index);
                    }
                }
                return true;
            // Group 2 is consumed with no action.
            case 2:
                return true;
            case 3: // share
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String assetPath = getAssetPath(index);
                        if (assetPath == "")
                            return true;

                        // The stream URI joins the provider authority in the string with the asset
                        // path; no file is copied for sharing.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev728180.app1022109.provider.FileAssetProvider/"+ assetPath));
                        // Wrapping the intent in a chooser shows the share picker each time
                        // instead of using a remembered default app.
                        shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }

                return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy unregisters this receiver, so the pair spans the activity's whole life.
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        if (initialLayoutMode == -1) {
            initialLayoutMode = GridSettings.getLayoutMode(this);
        }
        initializeLayout();

        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        if (recyclerView != null) {

            final Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            // Cells start at a third of the shorter display side, then shrink so that whole
            // columns fill the width. For 1080x1920: 360 px gives 3 columns of 360. For 1000x1600:
            // 333 px gives 1000/333 = 3, but 3 < 3.003, so there are 4 columns and itemWidth is
            // 1000/4 = 250.
            itemWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
            spanCount = display.getWidth()/itemWidth;
            if (spanCount < ((double)display.getWidth()/(double)itemWidth)) {
                spanCount++;
            }
            itemWidth = display.getWidth()/spanCount;

            // Declares that adapter changes never alter the RecyclerView's own size, so it can
            // skip remeasuring itself.
            recyclerView.setHasFixedSize(true);

            switch (layoutStyle) {

                case 1:
                    layoutManager = new GridLayoutManager(this, spanCount);
                    break;
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
            }

            recyclerView.setLayoutManager(layoutManager);
            adapter = new PhotoAdapter(this, itemWidth, this);
            if (layoutStyle == 1) {
                // The 4.0 spacing decoration is added only in grid mode.
                recyclerView.addItemDecoration(new SpacingDecoration(this, 4.0f));
            }
            recyclerView.setAdapter(adapter);
        }

        AdHelper.loadBanner(this,
                (LinearLayout) Photogallery_1605542277_0775cddb04.this.findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Code 2 comes from both request paths in onContextItemSelected. Only a first result of
        // GRANTED resumes the pending wallpaper; a denial, or an empty result such as from an
        // interrupted request, drops it.
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(pendingPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
