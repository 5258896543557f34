// Stand-in for ExoPlayer 2.x com.google.android.exoplayer2.ui.SimpleExoPlayerView: a frame holding the player and its controller layout.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * The controller layout comes from the app:controller_layout_id attribute, else from the app's
 * layout named exo_player_control_view or exo_playback_control_view. app:use_controller="false"
 * keeps the controls hidden. A tap toggles the controls. While the player is not playing they stay
 * up; while it plays they hide after the timeout.
 */
public class SimpleExoPlayerView extends FrameLayout {

    private final PlayerControlView controller;
    private final boolean useController;
    private final Player.EventListener componentListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            maybeShowController(false);
        }
    };
    private Player player;
    private boolean isTouching;

    public SimpleExoPlayerView(Context context) {
        this(context, null);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int controllerLayoutId = 0;
        boolean useController = true;
        // Attributes are matched by bare name in any namespace, and others such as show_timeout,
        // hide_on_touch or resize_mode are ignored, whereas ExoPlayer reads all of them through
        // its own styleable.
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("controller_layout_id".equals(name)) {
                    controllerLayoutId = attrs.getAttributeResourceValue(i, 0);
                } else if ("use_controller".equals(name)) {
                    useController = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
        if (controllerLayoutId == 0) {
            controllerLayoutId = layoutByName("exo_player_control_view");
        }
        if (controllerLayoutId == 0) {
            controllerLayoutId = layoutByName("exo_playback_control_view");
        }
        this.useController = useController;
        controller = new PlayerControlView(context, controllerLayoutId);
        controller.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setVisibility(GONE);
        addView(controller);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        // Only the controller gets the player: no video surface, artwork or subtitles are hooked
        // up, unlike ExoPlayer's view, which gives the player its surface so video is drawn.
        controller.setPlayer(player);
        if (player != null) {
            player.addListener(componentListener);
            maybeShowController(false);
        } else {
            controller.hide();
        }
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (isTouching) {
                    isTouching = false;
                    performClick();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (!useController || player == null) {
            return false;
        }
        if (!controller.isVisible()) {
            maybeShowController(true);
        } else {
            controller.hide();
        }
        return true;
    }

    private void maybeShowController(boolean isForced) {
        if (!useController || player == null) {
            return;
        }
        boolean wasShowingIndefinitely = controller.isVisible() && controller.getShowTimeoutMs() <= 0;
        boolean showIndefinitely = player.getPlaybackState() == Player.STATE_IDLE
                || player.getPlaybackState() == Player.STATE_ENDED
                || !player.getPlayWhenReady();
        if (isForced || wasShowingIndefinitely || showIndefinitely) {
            // The timeout is always the controller's default, where ExoPlayer takes it from
            // show_timeout or setControllerShowTimeoutMs.
            controller.setShowTimeoutMs(showIndefinitely ? 0 : PlayerControlView.DEFAULT_SHOW_TIMEOUT_MS);
            controller.show();
        }
    }

    private int layoutByName(String name) {
        return getResources().getIdentifier(name, "layout", getContext().getPackageName());
    }
}
