package com.sollavex.jrkq.jrkq1.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.data.bean.InspectionType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has the server check a text before it is published. The server answers the banned words it
 * found (none: the text passes) or refuses the text with an error code (e.g. advertising).
 */
public class CheckInspectionManager extends BaseHttpApi {
    public static final String CHECK_URL = "api/inspection/check";
    private static final CheckInspectionManager INSTANCE = new CheckInspectionManager();

    public interface InsCallBack {
        /** The check's code: 200 passed, any other the server's refusal (or the request's error). */
        void onResult(int code);

        /** The text with the banned words marked in red. */
        void onBannedWords(SpannableString marked);
    }

    public static CheckInspectionManager getInstance() {
        return INSTANCE;
    }

    /** Checks {@code text}, the field {@code scene} (1 title, 2 body) of something of {@code type}. */
    public void check(int scene, String text, InspectionType type, LifecycleOwner owner, InsCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("scene", scene);
        params.put("type", type.name());
        params.put("content", text);
        post(CHECK_URL, params, new TypeToken<List<String>>() {
        }.getType(), new LifecycleCallback<List<String>>(owner) {
            @Override
            public void onSuccess(List<String> words) {
                if (words.isEmpty()) {
                    callBack.onResult(200);
                } else {
                    callBack.onBannedWords(mark(text, words));
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                callBack.onResult(code);
            }
        });
    }

    static SpannableString mark(String text, List<String> words) {
        SpannableString marked = new SpannableString(text);
        for (String word : words) {
            for (int i = word.isEmpty() ? -1 : text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
                marked.setSpan(new ForegroundColorSpan(Color.RED), i, i + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return marked;
    }
}
