/*
 * Shows the asset photos as a swipeable gallery, one fragment per page, with menu actions to
 * toggle captions, share the current photo or set it as wallpaper. PhotoPagerAdapter builds each
 * page from three parallel string arrays and keeps weak references to the fragments it has built,
 * so a caption toggle can reach every page still alive. Sharing copies the asset into internal
 * storage and passes a FileProvider URI to a chooser. Wallpaper first checks storage permission,
 * then exports the asset to a public Pictures folder, registers it with MediaStore and offers an
 * attach-data chooser, with WallpaperManager as the fallback. captionState and bitmapLoader are
 * set in onCreate before the adapter is attached, and a receiver registered there and unregistered
 * in onDestroy reports wallpaper changes this activity started.
 */
package com.ixlerel.dev728180.app1022109;

import android.Manifest;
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1605542277_0775cddb04_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
    /**
     * Receives ACTION_WALLPAPER_CHANGED once onCreate registers it, and shows the success toast
     * only while wallpaperPending is true, so wallpaper changes made by other apps stay silent.
     */
    final class WallpaperSetReceiver extends BroadcastReceiver
    {

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            if(wallpaperPending)
            {
                Toast.makeText(context, com.ixlerel.dev728180.app1022109.R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                // Clearing the flag limits the toast to one per request, even if the system sends
                // the broadcast more than once.
                wallpaperPending = false;
            }
        }

        private WallpaperSetReceiver()
        {
        }
    }

    /**
     * Pages are read by index from the photo_files, photo_titles and photo_captions arrays
     * together, so the three must share one order, and titles and captions need at least as many
     * entries as files or getItem throws ArrayIndexOutOfBoundsException.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {

        @Override
        public final int getCount()
        {
            // The page count is the length of photo_files, read again from resources on every
            // call.
            return getResources().getStringArray(com.ixlerel.dev728180.app1022109.R.array.Photogallery_1605542277_0775cddb04_photo_files).length;
        }

        @Override
        public final Fragment getItem(int position)
        {
            Fragment fragment = null;
            Resources resources = getResources();
            if(resources != null)
            {
                String files[] = resources.getStringArray(com.ixlerel.dev728180.app1022109.R.array.Photogallery_1605542277_0775cddb04_photo_files);
                String titles[] = resources.getStringArray(com.ixlerel.dev728180.app1022109.R.array.Photogallery_1605542277_0775cddb04_photo_titles);
                String captions[] = resources.getStringArray(com.ixlerel.dev728180.app1022109.R.array.Photogallery_1605542277_0775cddb04_photo_captions);
                // Each fragment gets the asset path under the gallery_0 folder, so an entry a.jpg
                // becomes Photogallery_1605542277_0775cddb04/gallery_0/a.jpg, plus the
                // captionState and bitmapLoader values current at build time.
                if(files != null && titles != null && captions != null)
                    fragment = PhotoViewerFragment.newInstance("Photogallery_1605542277_0775cddb04/gallery_0/" + files[position], titles[position], captions[position], captionState, bitmapLoader);
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position)
        {
            // The superclass hands back the fragment the FragmentManager still holds for this
            // position and calls getItem only when there is none.
            Object item = super.instantiateItem(container, position);
            if(item != null)
            {
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                // Replacing the entry keeps one reference per position, and a weak one, so the map
                // never keeps a destroyed fragment in memory.
                WeakReference<Fragment> weakreference = fragmentRefs.get(position);
                if(weakreference != null)
                    weakreference.clear();
                fragmentRefs.put(position, new WeakReference<>(fragment));
            }
            return item;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object item)
        {
            super.destroyItem(container, position, item);
            // The map entry stays but its referent is cleared, so a later get() returns null and
            // the caption loop in onOptionsItemSelected skips that position.
            WeakReference<Fragment> weakreference = fragmentRefs.get(position);
            if(weakreference != null)
                weakreference.clear();
        }

        /**
         * Maps page position to the fragment built for it; onOptionsItemSelected walks it to
         * update captions on every page still alive.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs;


        public PhotoPagerAdapter(FragmentManager fragmentmanager)
        {
            super(fragmentmanager);
            fragmentRefs = new HashMap<>();
        }
    }


    /**
     * Static, so every instance shares it; here it only reads the ad preference.
     */
    private static AndromoActivity.PrefsHelper prefsHelper = new AndromoActivity.PrefsHelper();
    PhotoPagerAdapter adapter;
    PhotoViewPager pager;
    int selectedIndex;
    private boolean restoreIndexEnabled;
    private boolean wallpaperEnabled;
    private boolean shareEnabled;
    private boolean captionsEnabled;
    private final BroadcastReceiver wallpaperReceiver;
    /**
     * True from the start of a WallpaperManager write until the receiver's toast or an
     * IOException, which is how the receiver tells this activity's changes from others.
     */
    private boolean wallpaperPending;
    /**
     * Set to 2 by requestStoragePermission and used as the request code from the rationale dialog;
     * onRequestPermissionsResult matches on 2.
     */
    private int permissionRequestCode;
    /**
     * Whether captions are shown on all pages; it starts from captionsEnabled, is flipped by the
     * captions menu item and is kept across recreation under the CaptionState key.
     */
    private boolean captionState;
    /**
     * Stays null until onCreate creates it, and is handed to every fragment getItem builds.
     */
    private AsyncBitmapLoader bitmapLoader;

    /**
     * The field values set here act as fixed feature switches: share, captions and index restore
     * on, wallpaper off. The receiver is built here so onCreate can register it and onDestroy
     * unregister the same instance.
     */
    public Photogallery_1605542277_0775cddb04_Content()
    {
        selectedIndex = -1;
        restoreIndexEnabled = true;
        wallpaperEnabled = false;
        shareEnabled = true;
        captionsEnabled = true;
        wallpaperReceiver = new WallpaperSetReceiver();
        wallpaperPending = false;
        captionState = captionsEnabled;
        bitmapLoader = null;
    }

    private Uri exportImage(int position, boolean isWallpaper)
    {
        String assetPath = getPhotoPath(position);
        Uri result = null;
        if(assetPath != "")
        {
            Uri assetUri = Uri.parse(assetPath);
            result = null;
            if(assetUri != null)
            {
                String originalFileName = assetUri.getLastPathSegment();
                // The extension keeps its leading dot and is cut at the last dot, so a.b.png gives
                // .png.
                String fileExtension = originalFileName.substring(originalFileName.lastIndexOf("."));
                String fileName = originalFileName;
                // With isWallpaper set, the copy is named "wallpaper" plus the asset's extension.
                // For example "a.png" gives "wallpaper.png", or "wallpaper1.png" if that already
                // exists.
                if(isWallpaper)
                {
                    if(originalFileName != null && !"".equals(originalFileName))
                    {
                        fileName = "wallpaper";
                        fileExtension = originalFileName.substring(originalFileName.lastIndexOf("."));
                    } else
                    {
                        fileName = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else
                if(originalFileName == null || "".equals(originalFileName))
                {
                    fileName = "image";
                    fileExtension = ".jpg";
                }
                File folder = null;
                // Older API levels build the same Pictures path by hand from the external storage
                // root.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "African Short Dresses");
                } else
                {
                    folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "African Short Dresses");
                }
                // mkdirs also creates missing parent folders; its result is not checked, so a
                // failure shows up later as an IOException from the copy.
                if(!folder.exists())
                    folder.mkdirs();
                String folderPath = folder.getAbsolutePath();
                File imageFile;
                String imageUri;
                Uri fileUri;
                if(folderPath != null)
                    imageUri = uniqueFileUri(folderPath, fileName, fileExtension);
                else
                    imageUri = null;
                if(imageUri != null)
                {
                    fileUri = Uri.parse(imageUri);
                    if(fileUri != null)
                    {
                        imageFile = new File(fileUri.getPath());
                    } else
                    {
                        imageFile = null;
                    }
                } else
                {
                    fileUri = null;
                    imageFile = null;
                }
                if(imageFile != null)
                {
                    try
                    {
                        copyAsset(getResources().getAssets().openFd(assetPath), imageFile);
                        // The scan broadcast lets MediaStore and gallery apps see the new file.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                        // A failed copy leaves no partial file behind and gives no URI.
                        imageFile.delete();
                        fileUri = null;
                    }
                }
                result = fileUri;
            }
        }
        return result;
    }

    /**
     * Returns the MediaStore content URI for file by looking up its path in the _data column. When
     * no row matches and the file exists it inserts one; otherwise it returns null. For example, a
     * matching row with _id 42 gives EXTERNAL_CONTENT_URI/42.
     */
    private static Uri findOrInsertMediaUri(Context context, File file)
    {
        Uri uri = null;
        String path = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] {
            "_id"
        }, "_data=? ", new String[] {
            path
        }, null);
        if(cursor != null && cursor.moveToFirst())
        {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        } else
        if(file.exists())
        {
            ContentValues values = new ContentValues();
            values.put("_data", path);
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // Closed after both branches, so the cursor is released whether or not a row was found.
        if(cursor != null)
            cursor.close();
        return uri;
    }

    private static String uniqueFileUri(String folder, String baseName, String extension)
    {
        String fileName = baseName + extension;
        File file = new File(folder, fileName);
        int counter = 0;
        while(file.exists()) 
        {
            counter++;
            fileName = baseName + counter + extension;
            file = new File(folder, fileName);
        }
        return "file://" + folder + File.separator + fileName;
    }

    private void updateFragment(int position, boolean captionVisible, boolean animate)
    {
        // The bounds check lets callers pass position + 1 on the last page. instantiateItem
        // returns the fragment already attached at position and builds one only otherwise.
        if(position >= 0 && position < adapter.getCount())
        {
            PhotoViewerFragment fragment = (PhotoViewerFragment)adapter.instantiateItem(pager, position);
            if(fragment != null)
                fragment.setCaptionVisible(captionVisible, animate);
        }
    }

    /**
     * Streams the asset into destination in 8 KB blocks, replacing any existing content. Errors
     * are logged and rethrown so exportImage can delete the partial file.
     */
    private static void copyAsset(AssetFileDescriptor asset, File destination)
        throws IOException
    {
        InputStream in = null;
        OutputStream out = null;
        try
        {
            byte buffer[] = new byte[8192];
            in = new BufferedInputStream(asset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(destination));
            for(int count = in.read(buffer); count != -1; count = in.read(buffer))
                out.write(buffer, 0, count);
        }
        catch(IOException e)
        {
            e.printStackTrace();
            throw e;
        }
        finally
        {
            // Closing out flushes its buffer, so the last block reaches the file only at this
            // point.
            try
            {
                if(in != null)
                    in.close();
                if(out != null)
                    out.close();
            }
            catch(IOException e)
            {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Both buttons share listener, which tells them apart by its which argument.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener listener)
    {
        (new android.app.AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
    }

    /**
     * Copies the photo into app-internal storage under the current time in milliseconds plus the
     * asset's extension, then wraps it in an ACTION_SEND intent carrying a FileProvider content
     * URI. Returns null when sharing is off, there is no photo, or any step throws.
     */
    private Intent buildShareIntent(int position)
    {
        if(shareEnabled)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            String assetPath = getPhotoPath(position);
            if(assetPath != "")
            {
                String extension = assetPath.substring(assetPath.lastIndexOf("."));
                // A time-based name makes each share a new file, so a file from an earlier share
                // that another app may still be reading is not overwritten.
                String fileName = System.currentTimeMillis() + extension;
                File file = new File(getFilesDir(), fileName);
                try
                {
                    InputStream inputstream = getAssets().open(assetPath);
                    try
                    {
                        byte buffer[] = new byte[1024];
                        FileOutputStream fileoutputstream = new FileOutputStream(file);
                        try
                        {
                            // Copies 1 KB at a time; a read returning 0 or -1 ends the loop.
                            do
                            {
                                int count = inputstream.read(buffer, 0, 1024);
                                if(count <= 0)
                                    break;
                                fileoutputstream.write(buffer, 0, count);
                            } while(true);
                        }
                        finally
                        {
                            fileoutputstream.close();
                        }
                    }
                    finally
                    {
                        inputstream.close();
                    }
                    // The authority must match a provider declared as packageName.provider whose
                    // configured paths cover the files directory; otherwise getUriForFile throws
                    // and the catch returns null.
                    Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                    // Lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    return intent;
                }
                catch(Exception exception)
                {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Wraps the share intent in a system chooser titled share_using, or returns null when no
     * intent could be built.
     */
    private Intent createShareChooser(int position)
    {
        if(shareEnabled)
        {
            Intent intent = buildShareIntent(position);
            if(intent != null)
                return Intent.createChooser(intent, getString(com.ixlerel.dev728180.app1022109.R.string.share_using));
        }
        return null;
    }

    /**
     * Returns the asset path of the photo at position, or "" when position is outside the
     * photo_files array or its entry is empty. Callers treat "" as meaning there is no photo.
     */
    private String getPhotoPath(int position)
    {
        String photoFiles[] = getResources().getStringArray(com.ixlerel.dev728180.app1022109.R.array.Photogallery_1605542277_0775cddb04_photo_files);
        if(position >= 0 && position < photoFiles.length && !"".equals(photoFiles[position]))
            return "Photogallery_1605542277_0775cddb04/gallery_0/" + photoFiles[position];
        else
            return "";
    }

    /**
     * Sets the photo at position as wallpaper. From Gingerbread on, or when attach-data is
     * supported, it defers to setWallpaperWithChooser; otherwise it streams the asset straight to
     * WallpaperManager and leaves the success toast to the receiver.
     */
    private void setAsWallpaper(int position)
    {
        if(!wallpaperEnabled)
            return;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperSupport.isAttachDataSupported())
        {
            setWallpaperWithChooser(position);
            return;
        }
        String assetPath = getPhotoPath(position);
        if(assetPath != "")
            try
            {
                // Set before the write so that the ACTION_WALLPAPER_CHANGED broadcast finds it
                // true.
                wallpaperPending = true;
                InputStream inputstream = getResources().getAssets().open(assetPath);
                try
                {
                    WallpaperManager wallpapermanager = WallpaperManager.getInstance(this);
                    wallpapermanager.setStream(inputstream);
                }
                finally
                {
                    inputstream.close();
                }
                return;
            }
            catch(IOException ioexception)
            {
                wallpaperPending = false;
                Toast.makeText(this, com.ixlerel.dev728180.app1022109.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
    }

    /**
     * Exports the photo, maps it to a MediaStore URI and offers ACTION_ATTACH_DATA through a
     * chooser so the user picks the app that sets the wallpaper. If no activity handles the
     * chooser it opens the wallpaper picker when one exists, or else writes the asset directly. It
     * returns without action when the export or the MediaStore lookup gives null.
     */
    private void setWallpaperWithChooser(int position)
    {
        if(wallpaperEnabled)
        {
            String assetPath = getPhotoPath(position);
            if(assetPath != "")
            {
                Intent intent;
                Uri fileUri;
                Uri contentUri;
                Intent chooser;
                // wallpaperEnabled is true on this path, so the exported copy is named wallpaper
                // plus the asset's extension.
                fileUri = exportImage(position, wallpaperEnabled);
                if(fileUri == null)
                    return;
                contentUri = findOrInsertMediaUri(this, new File(fileUri.getPath()));
                if(contentUri != null)
                {
                    intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(contentUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants both read and write URI permission to the app that handles the data.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    chooser = Intent.createChooser(intent, getString(com.ixlerel.dev728180.app1022109.R.string.set_as_chooser_title));
                    // The chooser is started in a new task.
                    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try
                    {
                        startActivity(chooser);
                        return;
                    }
                    catch(ActivityNotFoundException activitynotfoundexception)
                    {
                        if(WallpaperSupport.hasWallpaperPicker())
                        {
                            WallpaperSupport.openWallpaperPicker(this);
                            return;
                        }
                    }
                    // No app handles the chooser: set the wallpaper directly
                    try
                    {
                        if(assetPath != "")
                            try
                            {
                                wallpaperPending = true;
                                InputStream inputstream = getResources().getAssets().open(assetPath);
                                try
                                {
                                    WallpaperManager wallpapermanager = WallpaperManager.getInstance(this);
                                    wallpapermanager.setStream(inputstream);
                                }
                                finally
                                {
                                    inputstream.close();
                                }
                                return;
                            }
                        catch(IOException ioexception)
                        {
                            wallpaperPending = false;
                            Toast.makeText(this, com.ixlerel.dev728180.app1022109.R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                return;
                        }
                    }
                    catch(NullPointerException nullpointerexception)
                    {
                    }
                    return;
                }
            }
        }
    }

    /**
     * Checks WRITE_EXTERNAL_STORAGE before any wallpaper export. When it is granted, the current
     * page is set as wallpaper at once. Otherwise the permission is requested, after a rationale
     * dialog when the system asks for one, and the result arrives in onRequestPermissionsResult
     * under request code 2.
     */
    private void requestStoragePermission()
    {
        // Must stay equal to the code onRequestPermissionsResult checks, or a grant from the
        // rationale dialog would go to the superclass.
        permissionRequestCode = 2;
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
        {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                showConfirmDialog(getString(com.ixlerel.dev728180.app1022109.R.string.file_save_permission_request), new DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        // Any button but the positive one just closes the dialog without asking.
                        switch(which)
                        {
                        case DialogInterface.BUTTON_POSITIVE:
                            ActivityCompat.requestPermissions(Photogallery_1605542277_0775cddb04_Content.this, new String[] {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, permissionRequestCode);
                            break;
                        }
                    }
                });
                return;
            } else
            {
                ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 2);
                return;
            }
        } else
        {
            setAsWallpaper(pager.getCurrentItem());
            return;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // Applies the caption state to this page and the next. updateFragment ignores the next
        // when it is past the last page.
        updateFragment(position, captionState, false);
        updateFragment(position + 1, captionState, false);
    }

    @Override
    protected final boolean isHomeEnabled()
    {
        return true;
    }

    @Override
    public final void onPageSelected(int position)
    {
        pager.activeView = null;
        updateFragment(position, captionState, false);
    }

    @Override
    public final String[] getActivityClasses()
    {
        return getResources().getStringArray(com.ixlerel.dev728180.app1022109.R.array.activity_000_classes);
    }

    @Override
    protected final String getPageName()
    {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle()
    {
        return getString(com.ixlerel.dev728180.app1022109.R.string.Photogallery_1605542277_0775cddb04_activity_title);
    }

    /**
     * Whether ads show depends on a stored boolean read under the key none.
     */
    @Override
    protected final boolean shouldShowAds()
    {
        return prefsHelper.getBoolean(this, "none");
    }

    @Override
    protected final void setLayout()
    {
        setContentView(com.ixlerel.dev728180.app1022109.R.layout.photo_main);
    }

    /**
     * Maps each unpinned detail style to its pinned counterpart; any other style is returned
     * unchanged.
     */
    @Override
    protected final int resolveThemeStyle()
    {
        int style = super.resolveThemeStyle();
        if(style == com.ixlerel.dev728180.app1022109.R.style.DetailOverrides_UnpinnedWithBackgroundImage)
            style = com.ixlerel.dev728180.app1022109.R.style.DetailOverrides_PinnedWithBackgroundImage;
        else
        if(style == com.ixlerel.dev728180.app1022109.R.style.DetailOverrides_UnpinnedNoImage)
            style = com.ixlerel.dev728180.app1022109.R.style.DetailOverrides_PinnedNoImage;
        return style;
    }

    @Override
    public final void showAds()
    {
        super.showAds();
        AdHelper.setupBanner(this, (LinearLayout)findViewById(com.ixlerel.dev728180.app1022109.R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Context menu items are told apart by group id: 1 is wallpaper, 3 is share and 2 is accepted
     * without action. Any other group goes to the superclass, and the handled cases return true.
     */
    @Override
    public boolean onContextItemSelected(MenuItem menuitem)
    {
        int position = pager.getCurrentItem();
        if(position != -1)
        {
            switch(menuitem.getGroupId())
            {
            default:
                return super.onContextItemSelected(menuitem);

            case 1:
                if(wallpaperEnabled)
                    requestStoragePermission();
                break;

            case 2:
                break;

            case 3:
                if(shareEnabled)
                {
                    Intent intent = createShareChooser(position);
                    if(intent != null)
                        startActivity(intent);
                }
                break;
            }
            return true;
        } else
        {
            return super.onContextItemSelected(menuitem);
        }
    }

    /**
     * Builds the layout and restores captionState, defaulting to true when the bundle lacks the
     * key. It then creates the bitmap loader and registers the wallpaper receiver before the
     * adapter and pager are set up.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        initializeLayout();
        if(bundle != null)
            captionState = bundle.getBoolean("CaptionState", true);
        else
            captionState = captionsEnabled;
        bitmapLoader = AsyncBitmapLoader.create(this);
        registerReceiver(wallpaperReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        // captionState and bitmapLoader must be set before the adapter is attached, because
        // getItem passes both into every fragment it builds.
        adapter = new PhotoPagerAdapter(getSupportFragmentManager());
        pager = (PhotoViewPager)findViewById(com.ixlerel.dev728180.app1022109.R.id.pager);
        // Adds 16 dp between pages, converted to pixels for the screen density, so density 2.0
        // gives 32 px.
        pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F, getResources().getDisplayMetrics()));
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // Opens at the page given by the index_position extra; a missing extra or -1 leaves the
        // pager on its first page.
        if(restoreIndexEnabled)
        {
            int position;
            if(getIntent().getExtras() != null)
                position = getIntent().getExtras().getInt("index_position", -1);
            else
                position = -1;
            if(position != -1)
                pager.setCurrentItem(position, false);
        }
        AdHelper.setupBanner(this, (LinearLayout)findViewById(com.ixlerel.dev728180.app1022109.R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }

    /**
     * Puts wallpaper in group 1 and share in group 3, the group ids onContextItemSelected switches
     * on.
     */
    @Override
    public void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo)
    {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.setHeaderTitle(com.ixlerel.dev728180.app1022109.R.string.photo_context_menu_title);
        if(wallpaperEnabled)
            contextmenu.add(1, 0, 0, com.ixlerel.dev728180.app1022109.R.string.photo_context_menu_wallpaper);
        if(shareEnabled)
            contextmenu.add(3, 0, 0, com.ixlerel.dev728180.app1022109.R.string.photo_context_menu_share);
    }

    /**
     * Removes the captions and wallpaper items from the inflated menu when they are disabled, and
     * adds share in code only when sharing is on.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(com.ixlerel.dev728180.app1022109.R.menu.photo_viewer_options_menu, menu);
        if(menu != null)
        {
            if(!captionsEnabled)
                menu.removeItem(com.ixlerel.dev728180.app1022109.R.id.captions);
            if(!wallpaperEnabled)
                menu.removeItem(com.ixlerel.dev728180.app1022109.R.id.set_as_wallpaper);
        }
        if(shareEnabled)
        {
            MenuItem menuitem = menu.add(0, com.ixlerel.dev728180.app1022109.R.id.share, 0, com.ixlerel.dev728180.app1022109.R.string.options_menu_share);
            // Always shown as an action, which keeps share in the app bar.
            if(menuitem != null)
            {
                menuitem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                menuitem.setIcon(com.ixlerel.dev728180.app1022109.R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem)
    {
        switch(menuitem.getItemId())
        {
        default:
            return super.onOptionsItemSelected(menuitem);

        // Only the current page gets true as animate. The loop passes false to every other page
        // still held in fragmentRefs, and skips position, which was done above.
        case com.ixlerel.dev728180.app1022109.R.id.captions: 
            captionState = !captionState;
            int position = pager.getCurrentItem();
            updateFragment(position, captionState, true);
            for(int j = 0; j < adapter.getCount(); j++)
            {
                WeakReference<Fragment> weakreference = adapter.fragmentRefs.get(j);
                Fragment fragment = null;
                if(weakreference != null)
                    fragment = weakreference.get();
                PhotoViewerFragment photoviewerfragment = (PhotoViewerFragment)fragment;
                if(j != position && photoviewerfragment != null)
                    photoviewerfragment.setCaptionVisible(captionState, false);
            }

            break;

        // Goes through the permission check before any wallpaper export.
        case com.ixlerel.dev728180.app1022109.R.id.set_as_wallpaper: 
            requestStoragePermission();
            break;

        case com.ixlerel.dev728180.app1022109.R.id.share: 
            Intent chooser = createShareChooser(pager.getCurrentItem());
            if(chooser != null)
                startActivity(chooser);
            break;
        }
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    /**
     * Handles only request code 2: a grant sets the current page as wallpaper and a denial does
     * nothing. Any other code goes to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int grantResults[])
    {
        if(requestCode != 2)
        {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            setAsWallpaper(pager.getCurrentItem());
    }

    /**
     * Reads CaptionState before the superclass restores state, with true as the default.
     */
    @Override
    protected void onRestoreInstanceState(Bundle bundle)
    {
        if(bundle != null)
            captionState = bundle.getBoolean("CaptionState", true);
        super.onRestoreInstanceState(bundle);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Saves the caption state so that a recreated activity opens with captions shown or hidden as
     * before.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        if(bundle != null)
            bundle.putBoolean("CaptionState", captionState);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }
}
