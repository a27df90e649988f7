/*
 * Static helpers with no shared state. play and vibrate give feedback, getVoiceResId maps a sound
 * choice to a raw resource, and the animate methods start their animators at once, adding the
 * listener only when one is given.
 */
package com.sollavex.jrkq.jrkq.ui.score.ui.anima;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.manager.VibratorManager;

/** Sounds, vibration and the height/alpha animations of the score pages. */
public class AnimationViewUtils {

    /** Plays a sound of res/raw. */
    public static void play(int rawRes) {
        MediaPlayer player = MediaPlayer.create(AppUtils.getAppContext(), rawRes);
        // MediaPlayer.create returns null when the sound cannot be prepared, and then nothing
        // plays.
        if (player != null) {
            // Each player releases itself on completion, since no reference to it is kept.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }

    public static void vibrate() {
        VibratorManager.INSTANCE.vibrate();
    }

    /** The goal sound the user chose ("FOOTBALL_GET_SCORE_VOICE_TYPE"); 0 for "Voice_Silence". */
    public static int getVoiceResId(String voiceType) {
        // Any other value, including null, gives the same goal sound.
        return "Voice_Silence".equals(voiceType) ? 0 : R.raw.f_goal_corners;
    }

    public static void animateHeight(View view, int from, int to, int duration, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Writing the height into the layout params on each frame requests a new layout; for
            // example, 0 to 120 over 300 ms grows the view step by step.
            params.height = (int) a.getAnimatedValue();
            view.setLayoutParams(params);
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void animateAlpha(View view, float from, float to, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
