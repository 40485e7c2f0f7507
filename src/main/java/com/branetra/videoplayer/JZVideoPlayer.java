/*
 * Inline video view built on MediaPlayer and a TextureView. Tapping the start button with no
 * player calls prepare. prepare releases the previous player, makes this view the single static
 * currentPlayer and adds a TextureView. Once its surface is ready, onSurfaceTextureAvailable
 * creates the MediaPlayer and loads url asynchronously, and onPrepared starts playback. Later taps
 * pause or resume the same player; release returns the view to its thumbnail with no player or
 * surface.
 */
package com.branetra.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.branetra.shangmenguser.R;

/**
 * 视频播放控件：用系统MediaPlayer在TextureView上播放，中间的按钮切换播放/暂停。
 * 同一时间只有一个控件在播放，releaseAllVideos()释放它
 */
public class JZVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * The one view allowed to hold a player; prepare sets it and releaseAllVideos clears it.
     */
    private static JZVideoPlayer currentPlayer;
    /**
     * Source path or address; it must be set before the first tap, since loading reads it then.
     */
    protected String url = "";
    public ImageView startButton;
    public ImageView thumbImageView;
    protected FrameLayout textureViewContainer;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    /**
     * Set in onPrepared and cleared when a new player is made; until it is set, taps on an
     * existing player do nothing.
     */
    private boolean prepared;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        View.inflate(context, R.layout.jz_layout_standard, this);
        startButton = (ImageView) findViewById(R.id.start);
        thumbImageView = (ImageView) findViewById(R.id.thumb);
        textureViewContainer = (FrameLayout) findViewById(R.id.surface_container);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases: no player (start loading), playing (pause), or prepared but not
                // playing (resume, including after playback finished). A tap while the player is
                // still preparing matches none of them and does nothing.
                if (mediaPlayer == null) {
                    prepare();
                } else if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    startButton.setImageResource(android.R.drawable.ic_media_play);
                } else if (prepared) {
                    mediaPlayer.start();
                    startButton.setImageResource(android.R.drawable.ic_media_pause);
                }
            }
        });
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            // Releases whichever view currently holds the player, possibly this one, and leaves no
            // current player.
            currentPlayer.release();
            currentPlayer = null;
        }
    }

    // 新建TextureView，surface可用后开始加载视频
    private void prepare() {
        // Stops any other player first, so only one view plays at a time.
        releaseAllVideos();
        currentPlayer = this;
        // Nothing loads until this TextureView is attached and onSurfaceTextureAvailable runs.
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private void release() {
        if (mediaPlayer != null) {
            // The player is released before its surface, so it never draws into a released
            // surface.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Removing the TextureView tears down its surface; the thumbnail and play icon show again,
        // ready for a fresh prepare.
        textureViewContainer.removeAllViews();
        textureView = null;
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface can become available again while a player already exists; the old Surface is
        // released and the new one is handed to that player without reloading the video.
        if (surface != null) {
            surface.release();
        }
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
            return;
        }
        // A fresh player: prepared stays false until onPrepared, so taps before then do nothing.
        mediaPlayer = new MediaPlayer();
        prepared = false;
        mediaPlayer.setSurface(surface);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.start();
                thumbImageView.setVisibility(View.GONE);
                startButton.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int videoWidth, int videoHeight) {
                fitVideo(videoWidth, videoHeight);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                startButton.setImageResource(android.R.drawable.ic_media_play);
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener; releaseAllVideos clears the current player, which is this view
        // unless another view has started since.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
                releaseAllVideos();
                return true;
            }
        });
        // setDataSource can throw for a bad path or address; that is reported the same way as a
        // playback error.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(getContext(), "视频播放失败", Toast.LENGTH_SHORT).show();
            releaseAllVideos();
        }
    }

    // 按视频比例缩放TextureView，居中显示
    private void fitVideo(int videoWidth, int videoHeight) {
        int width = textureViewContainer.getWidth();
        int height = textureViewContainer.getHeight();
        // Skipped before layout, while the container sizes are still 0, or after release has
        // dropped the TextureView.
        if (textureView == null || videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        // Fits the video inside the container while keeping its aspect ratio. Example: for a
        // 1080x608 container and a 640x480 video, scale = min(1.6875, 1.2667) = 1.2667, giving a
        // centred 810x608 view.
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        textureView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release its SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
