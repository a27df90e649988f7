/*
 * Displays the live-comment rules page. The title is a format string filled with the app name, and
 * initData assembles one styled text block for a single TextView. The intro and closing paragraphs
 * stay plain, while each numbered rule goes through createBoldSpan to get bold, skin-themed text.
 */
package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.common.widget.CommonTitleBar;
import com.sollavex.jrkq.user.R;

/**
 * 弹幕规则
 *
 */
public class StandardWebActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private TextView rulesTextView;

    @Override
    public int getLayoutId() {
        return R.layout.rbw;
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.ns);
        String appName = AppUtils.getAppName();
        // The app name fills the placeholder in R.string.r1v, so the title follows whichever app
        // name AppUtils reports.
        String title = AppUtils.getFormatString(R.string.r1v, appName);
        titleBar.setCenterTitle(title);
        rulesTextView = findViewById(R.id.g7p);
    }

    @Override
    protected void initData() {
        String appName = AppUtils.getAppName();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String prefix = "    为维护良好的弹幕氛围，让观众有更好的观看体验，我们将对弹幕内容作出如下规定， 望大家严格遵守，共创和谐文明的直播氛围。\n";
        ssb.append(prefix);
        ssb.append(createBoldSpan("\n1、严禁发送广告类弹幕；\n"));
        ssb.append(createBoldSpan("\n2、严禁发送涉政、反动言论类弹幕；\n"));
        ssb.append(createBoldSpan("\n3、严禁发送引战、人身攻击、嘲讽特定人群或者地域歧视类弹幕；\n"));
        ssb.append(createBoldSpan("\n4、严禁利用特殊文字、符号等恶意刷屏；\n"));
        ssb.append(createBoldSpan("\n5、严禁发送恶意抹黑平台及宣传其他平台或主播类弹幕；\n"));
        // The app name is concatenated into rule 6 before styling, so it is bold as well.
        ssb.append(createBoldSpan("\n6、严禁假冒" + appName + "官方工作人员发送弹幕；\n"));
        ssb.append(createBoldSpan("\n7、严禁宣传淫秽色情及其他违反相关法律法规规定内容的弹幕；\n"));
        ssb.append(createBoldSpan("\n8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻。\n"));
        // The closing paragraph is appended without spans and keeps the TextView's default style.
        ssb.append("\n对于违反上诉规定的弹幕内容，管理员将根据情节严重对账号进行封禁处理，望大家相互监督，积极举报，共同建立一个纯净文明的直播平台。");
        rulesTextView.setText(ssb);
    }

    /**
     * Wraps the whole string, including its leading and trailing newlines, in bold and colour
     * spans. The exclusive-exclusive flags keep text inserted at either edge from inheriting the
     * style.
     */
    private SpannableString createBoldSpan(String text) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour is looked up from the current skin when the span is built and stored as a
        // fixed value, so a later skin change does not recolour this text unless initData runs
        // again.
        spannableString.setSpan(new ForegroundColorSpan(SkinCompatResources.getColor(this, R.color.skin_2C2A29_E5FFFFFF)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int code, String text1) {
                // Title bar codes 1 and 2 both finish the activity.
                if (code == 2 || code == 1) {
                    StandardWebActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    public static void start(Context context) {
        // Takes no extras, because everything shown is built from resources and the app name.
        context.startActivity(new Intent(context, StandardWebActivity.class));
    }
}
