/*
 * Builds one viewer page from its arguments, then asks the loader for the photo. A cached drawable
 * is set at once; otherwise the callback sets it when loading finishes. Every change to the
 * caption's visibility is written back into the arguments, so a rebuilt page shows the caption as
 * it last was. setCaptionVisible may be called before the view exists, and then it only records
 * the state.
 */
package com.ixlerel.dev728180.app1022109;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: a photo with its title and caption. The photo, title, caption and
 * caption state live in the arguments, so a page that the FragmentManager rebuilds keeps them.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTION_VISIBLE = "captionVisible";

    /**
     * Handed in by newInstance and kept only on this instance, not in the arguments, so a rebuilt
     * page starts without it.
     */
    private AsyncBitmapLoader loader;
    /**
     * Null until onCreateView runs.
     */
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
            boolean captionVisible, AsyncBitmapLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        fragment.setArguments(args);
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        final ImageView photo = (ImageView) view.findViewById(R.id.photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        captionView = (TextView) view.findViewById(R.id.caption);
        captionView.setText(args.getString(CAPTION));
        // There is no animation here because the page is just being built, so the stored state is
        // applied directly.
        setCaptionVisible(args.getBoolean(CAPTION_VISIBLE), false);

        // A page rebuilt by the FragmentManager was not handed the viewer's loader.
        if (loader == null) {
            loader = AsyncBitmapLoader.create(getActivity());
        }
        // load returns a cached drawable at once, or null and calls back later; the photo variable
        // is final so the callback can reach the view.
        BitmapDrawable cached = loader.load(args.getString(ASSET_PATH), new AsyncBitmapLoader.LoadCallback() {
            @Override
            public void onLoaded(BitmapDrawable bitmap) {
                photo.setImageDrawable(bitmap);
            }
        });
        // A cache hit does not call back, so the photo has to be set here.
        if (cached != null) {
            photo.setImageDrawable(cached);
        }
        // Long-pressing the photo opens the context menu, which is where the activity offers
        // sharing.
        registerForContextMenu(photo);
        return view;
    }

    /**
     * Shows or hides the caption, fading it when animate is set.
     */
    public void setCaptionVisible(boolean visible, boolean animate) {
        // The state is recorded first, so it survives even when no view exists yet.
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        if (captionView == null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the caption's space, so the page layout does not shift.
        captionView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (animate) {
            // The fade is handed to AnimationStarter through post, so it runs on a later pass of
            // the view's message queue rather than inside this call.
            captionView.post(new AnimationStarter(captionView, AnimationUtils.loadAnimation(getActivity(),
                    visible ? android.R.anim.fade_in : android.R.anim.fade_out)));
        }
    }
}
