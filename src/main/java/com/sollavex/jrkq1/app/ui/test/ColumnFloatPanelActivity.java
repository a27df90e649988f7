/*
 * Plays a muted video in the layout's player view. onCreate finds the player, builds controllers,
 * and gives the player its controller, address and listener. The lifecycle callbacks then pause,
 * resume and release that same player, each only when the reference is non-null. A separate
 * listener field reads the video's width and height once the play state equals 3.
 */
package com.sollavex.jrkq1.app.ui.test;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videocontroller.component.CompleteView;
import com.dueeeke.videocontroller.component.ErrorView;
import com.dueeeke.videocontroller.component.GestureView;
import com.dueeeke.videocontroller.component.PrepareView;
import com.dueeeke.videocontroller.component.TitleView;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.util.PlayerLog;
import com.sollavex.jrkq1.R;

/**
 * 介绍：悬浮面板
 */
public class ColumnFloatPanelActivity extends AppCompatActivity {

    /**
     * Video address passed to setUrl in onCreate.
     */
    private static final String VOD_URL = "http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4";
    /**
     * Image address that Glide loads into the prepare component's thumbnail view.
     */
    private static final String THUMB = "https://cms-bucket.nosdn.127.net/eb411c2810f04ffa8aaafc42052b233820180418095416.jpeg";
    /**
     * Assigned in onCreate, then read by the pause, resume and destroy callbacks and by the
     * size-logging listener.
     */
    private DKVideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g);
        mVideoView = findViewById(R.id.w);
        // All player setup sits inside this check, so without an Intent the player gets no
        // controller, address or listener.
        if (getIntent()!=null) {

            // Collects the prepare, complete, error, title, control and gesture components plus
            // the title text built below.
            StandardVideoController controller = new StandardVideoController(this);
            controller.setEnableOrientation(true);

            PrepareView prepareView = new PrepareView(this);//准备播放界面
            // The thumbnail view comes from inside the prepare component, and Glide fills it
            // asynchronously once the image loads.
            ImageView thumb = prepareView.findViewById(R.id.sq);
            Glide.with(this).load(THUMB).into(thumb);
            controller.addControlComponent(prepareView);
            controller.addControlComponent(new CompleteView(this));//播放完成界面
            controller.addControlComponent(new ErrorView(this));//错误界面
            TitleView titleView = new TitleView(this);//标题栏
            controller.addControlComponent(titleView);
            controller.addControlComponent(new VodControlView(this));//点播控制条
            controller.addControlComponent(new GestureView(this));//滑动调节亮度，音量，进度
            controller.setCanChangePosition(true);//允许拖动进度
            String title = "啊打发十分";
            titleView.setTitle(title);//初始化标题

             NewsVideoController controller1 = new NewsVideoController(this);//资讯信息流类型播放自带的控制器
            controller1.addDefaultControlComponent("叶问4",false);
             controller1.setAdaptCutout(true);//适配刘海屏
            // The player receives this news-style controller, not the standard controller
            // assembled above.
            mVideoView.setVideoController(controller1);
            mVideoView.setUrl(VOD_URL);
            // Playback starts with sound off.
            mVideoView.setMute(true);
            // Both callbacks of this registered listener are empty, so state changes reported here
            // cause no action.
            mVideoView.setOnStateChangeListener(new DKVideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {

                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            });

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers the case where findViewById found no matching view in onCreate.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Pause and resume only suspend and continue playback, while release frees the player
            // when the activity is destroyed.
            mVideoView.release();
        }
    }

    /**
     * When the play state is 3, this listener reads getVideoSize and logs index 0 under the width
     * label and index 1 under the height label.
     */
    private DKVideoView.OnStateChangeListener mOnStateChangeListener = new DKVideoView.OnStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {

        }

        @Override
        public void onPlayStateChanged(int playState) {
            //监听VideoView各种状态，3 为正在播放
            if(playState==3){
                int[] videoSize = mVideoView.getVideoSize();
                PlayerLog.d("视频宽："+videoSize[0]);
                PlayerLog.d("视频高："+videoSize[1]);
            }


        }
    };
}
