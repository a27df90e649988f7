/*
 * Shows a list of matches as a carousel that seems to loop without end: getItemCount reports
 * Integer.MAX_VALUE whenever there is data, and convert, getItem and getItemViewType each fold the
 * incoming position back into the real range with a modulo. Each page shows the match time,
 * league, both team names and logos, then one to three author rows with a record and a hit rate,
 * or placeholder icons where authors are missing. setLimitedData is how data comes in: it turns
 * null into an empty list and cuts long lists before calling setNewData.
 */
package com.sollavex.jrkq.jrkq2.view.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.SubStringUtil;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq2.model.entity.MatchItemAuthorBean;
import com.sollavex.jrkq.jrkq2.model.entity.MatchItemWholeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 轮播
 */
public class AZPagerNewAdapter extends BaseQuickAdapter<MatchItemWholeBean, BaseViewHolder> {

    private Map<Integer, View> viewCache = new HashMap<>();

    /**
     * Side length in pixels for both team logos, read once from the dp_24 dimension and passed as
     * width and height on every logo load.
     */
    private int imageSize ;
    /**
     * The item count is Integer.MAX_VALUE, so every position is wrapped with modulo the data size.
     * This makes the carousel seem endless. With empty data the count is zero, so no position is
     * wrapped.
     */
    public AZPagerNewAdapter() {
        super(R.layout.u1);
        imageSize = (int) AppUtils.getDimension(R.dimen.dp_24);
    }

    /**
     * Parses the string as epoch milliseconds and formats it as 24-hour "HH:mm" in the device's
     * default time zone and locale. A string Long.valueOf cannot parse, such as "null", throws
     * inside the try; the trace is printed and the empty string is returned, so the time view is
     * left blank.
     */
    private String formatTime(String millis) {
        String time = "";
        try {
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            time = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }



    @Override
    protected void convert(BaseViewHolder helper, MatchItemWholeBean item, int pos) {

        View view = helper.getConvertView();
        // 位置对数据长度取模，实现无限轮播
        int realPostion = pos % getData().size();
        MatchItemWholeBean realItem = null;
        // For a non-negative position the remainder is always below the size, so this check
        // passes; the null test below is what skips a null list element.
        if (realPostion < getData().size()) {
            realItem = getData().get(realPostion);
        }

        if(realItem == null){
            return;
        }
        // realItem is assigned twice, so it is not effectively final and the anonymous listener
        // cannot capture it; the listener reads this final copy instead.
        final MatchItemWholeBean clickItem = realItem;

        // The listener is set again on every bind, replacing the one from the page's previous
        // item, so a tap opens the match shown: its match id, 1 and the "有料" label go to
        // RouterIntent.toMatchDetail.
        view.findViewById(R.id.nuw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickItem != null){
                    RouterIntent.toMatchDetail(v.getContext(),clickItem.getMatchId(), 1, "有料");
                }
            }
        });

        // 头
        TextView tv_time = view.findViewById(R.id.rx2);
        TextView tv_league_name = view.findViewById(R.id.e7);
        TextView tv_host_name = view.findViewById(R.id.r4i);
        TextView tv_guest_name = view.findViewById(R.id.r4o);
        ImageView iv_host_icon = view.findViewById(R.id.r4k);
        ImageView iv_guest_icon = view.findViewById(R.id.r4q);

        //作者信息布局
        LinearLayout layout01 = view.findViewById(R.id.nut);
        LinearLayout layout02 = view.findViewById(R.id.nu9);
        LinearLayout layout03 = view.findViewById(R.id.nup);

        //无作者时显示的占位图标
        ImageView iv_sign01 = view.findViewById(R.id.nue);
        ImageView iv_sign02 = view.findViewById(R.id.nun);
        ImageView iv_sign03 = view.findViewById(R.id.nua);

        //作者头像
        ImageView iv_user01 = view.findViewById(R.id.r8k);
        ImageView iv_user02 = view.findViewById(R.id.r8q);
        ImageView iv_user03 = view.findViewById(R.id.r8v);

        //作者名称
        TextView tv_nickname01 = view.findViewById(R.id.nu4);
        TextView tv_nickname02 = view.findViewById(R.id.roe);
        TextView tv_nickname03 = view.findViewById(R.id.nuu);

        //命中率
        TextView tv_stat01 = view.findViewById(R.id.nu6);
        TextView tv_stat02 = view.findViewById(R.id.nul);
        TextView tv_stat03 = view.findViewById(R.id.nus);
        //战绩
        TextView tv_record01 = view.findViewById(R.id.nu8);
        TextView tv_record02 = view.findViewById(R.id.nub);
        TextView tv_record03 = view.findViewById(R.id.nug);

        tv_time.setText(formatTime("" + realItem.getMatchTime()));
        tv_league_name.setText(realItem.getLeagueName());
        tv_host_name.setText(SubStringUtil.ellipsize( realItem.getHostTeamName(),4));
        tv_guest_name.setText(SubStringUtil.ellipsize(realItem.getGuestTeamName(),4));

        ImgLoadUtil.loadImage(view.getContext(), realItem.getHostTeamLogo(),iv_host_icon,imageSize,imageSize);
        ImgLoadUtil.loadImage(view.getContext(), realItem.getGuestTeamLogo(),iv_guest_icon,imageSize,imageSize);
        // All author binding sits in this try, so an exception from any author getter or list
        // access is printed and the page keeps whatever was already set on it.
        try {
            // With no authors, the author rows are hidden, all placeholder icons are shown, and
            // the rest of the method is skipped.
            if (realItem.getAuthors() == null || realItem.getAuthors().isEmpty()) {
                iv_sign01.setVisibility(View.VISIBLE);
                iv_sign02.setVisibility(View.VISIBLE);
                iv_sign03.setVisibility(View.VISIBLE);
                layout01.setVisibility(View.GONE);
                layout02.setVisibility(View.GONE);
                layout03.setVisibility(View.GONE);
                return;
            }

                // The author count picks exactly one of three branches (1, 2, or 3 and more); only
                // the first three authors are ever shown, and each slot without an author keeps
                // its placeholder icon visible.
                int size = realItem.getAuthors().size();

                if (size == 1) {
                    MatchItemAuthorBean user = realItem.getAuthors().get(0);
                    iv_sign01.setVisibility(View.GONE);
                    iv_sign02.setVisibility(View.VISIBLE);
                    iv_sign03.setVisibility(View.VISIBLE);

                    layout01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.GONE);
                    layout03.setVisibility(View.GONE);

                    ImgLoadUtil.loadAvatar(mContext,user.getHeadUrl(),iv_user01);
                    tv_nickname01.setText(user.getNickname());
                    // Past ten predictions the record is shown out of 10 and the rate is
                    // lastTenWin*100/10 in integer math, so 7 wins gives "10中7" and "70%".
                    // Otherwise the real count is used: sumCount 8 with lastTenWin 5 gives "8中5"
                    // and 500/8 = "62%"; a sumCount of zero shows "0%" instead of dividing by
                    // zero.
                    if(user.getSumCount() > 10){
                        tv_record01.setText(String.format("%d中%d", 10, user.getLastTenWin()));
                        tv_stat01.setText(user.getLastTenWin()*100/10  + "%");
                    }else{
                        tv_record01.setText(String.format("%d中%d", user.getSumCount(), user.getLastTenWin()));

                        tv_stat01.setText((user.getSumCount() > 0 ? (user.getLastTenWin()*100/user.getSumCount()):0) + "%");
                    }
                }

                // Two authors fill rows one and two with the same record and rate rules as above;
                // only the third placeholder stays visible.
                if (size == 2) {
                    MatchItemAuthorBean user = realItem.getAuthors().get(0);

                    iv_sign01.setVisibility(View.GONE);
                    iv_sign02.setVisibility(View.GONE);
                    iv_sign03.setVisibility(View.VISIBLE);

                    layout01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.VISIBLE);
                    layout03.setVisibility(View.GONE);

                    ImgLoadUtil.loadAvatar(mContext,user.getHeadUrl(),iv_user01);
                    tv_nickname01.setText(user.getNickname());
                    if(user.getSumCount() > 10){
                        tv_record01.setText(String.format("%d中%d", 10, user.getLastTenWin()));
                        tv_stat01.setText(user.getLastTenWin()*100/10  + "%");
                    }else{
                        tv_record01.setText(String.format("%d中%d", user.getSumCount(), user.getLastTenWin()));
                        tv_stat01.setText((user.getSumCount() > 0 ? (user.getLastTenWin()*100/user.getSumCount()):0)  + "%");
                    }

                    MatchItemAuthorBean user02 = realItem.getAuthors().get(1);
                    ImgLoadUtil.loadAvatar(mContext,user02.getHeadUrl(),iv_user02);
                    tv_nickname02.setText(user02.getNickname());
                    if(user02.getSumCount() > 10){
                        tv_record02.setText(String.format("%d中%d", 10, user02.getLastTenWin()));
                        tv_stat02.setText(user02.getLastTenWin()*100/10  + "%");
                    }else{
                        tv_record02.setText(String.format("%d中%d", user02.getSumCount(), user02.getLastTenWin()));

                        tv_stat02.setText((user02.getSumCount() > 0 ? (user02.getLastTenWin()*100/user02.getSumCount()):0)  + "%");
                    }
                }

                if (size >= 3) {
                    MatchItemAuthorBean user = realItem.getAuthors().get(0);
                    iv_sign01.setVisibility(View.GONE);
                    iv_sign02.setVisibility(View.GONE);
                    iv_sign03.setVisibility(View.GONE);

                    layout01.setVisibility(View.VISIBLE);
                    layout02.setVisibility(View.VISIBLE);
                    layout03.setVisibility(View.VISIBLE);

                    ImgLoadUtil.loadAvatar(mContext,user.getHeadUrl(),iv_user01);
                    tv_nickname01.setText(user.getNickname());
                    if(user.getSumCount() > 10){
                        tv_record01.setText(String.format("%d中%d", 10, user.getLastTenWin()));
                        // Rates in this branch are computed in float and truncated by the int
                        // cast; for example 5 wins of 8 gives 0.625 * 100 = 62.5, shown as "62%".
                        tv_stat01.setText((int)((user.getLastTenWin() / 10f) * 100) + "%");
                    }else{
                        tv_record01.setText(String.format("%d中%d", user.getSumCount(), user.getLastTenWin()));

                        tv_stat01.setText((user.getSumCount() > 0 ? (int)(((float)user.getLastTenWin()/user.getSumCount())*100):0) +"%");
                    }

                    MatchItemAuthorBean user02 = realItem.getAuthors().get(1);
                    ImgLoadUtil.loadAvatar(mContext,user02.getHeadUrl(),iv_user02);
                    tv_nickname02.setText(user02.getNickname());
                    if(user02.getSumCount() > 10){
                        tv_record02.setText(String.format("%d中%d", 10, user02.getLastTenWin()));
                        tv_stat02.setText((int)((user02.getLastTenWin()/10f)*100 ) + "%");
                    }else{
                        tv_record02.setText(String.format("%d中%d", user02.getSumCount(), user02.getLastTenWin()));

                        tv_stat02.setText((user02.getSumCount() > 0 ? (int)(((float)user02.getLastTenWin()/(float)user02.getSumCount())*100):0) + "%");
                    }

                    MatchItemAuthorBean user03 = realItem.getAuthors().get(2);
                    ImgLoadUtil.loadAvatar(mContext,user03.getHeadUrl(),iv_user03);
                    tv_nickname03.setText(user03.getNickname());
                    if(user03.getSumCount() > 10){
                        tv_record03.setText(String.format("%d中%d", 10, user03.getLastTenWin()));
                        // In the format string %% prints a literal percent sign, so 7 wins yields
                        // "70%".
                        tv_stat03.setText(String.format("%d%%", user03.getLastTenWin() * 100 / 10));
                    }else{
                        tv_record03.setText(String.format("%d中%d", user03.getSumCount(), user03.getLastTenWin()));

                        // The float rate is cast to int before formatting because %d accepts only
                        // integral values and would throw IllegalFormatConversionException for a
                        // float.
                        tv_stat03.setText(String.format("%d%%", (int)(user03.getSumCount() > 0 ? ((float)user03.getLastTenWin()/(float)user03.getSumCount()*100):0)));
                    }
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the real item for any carousel position by the same modulo as convert, e.g. position
     * 13 with six items returns index 1; empty data makes the modulo throw.
     */
    @Override
    public MatchItemWholeBean getItem(int position) {
        return getData().get(position %getData().size());
    }

    @Override
    public int getItemViewType(int position) {
        // The wrap size counts header views too, so with one header and five items position 13
        // maps to 13 % 6 = 1 before the base class picks the type; a size of zero or less is
        // replaced by 1, which maps every position to 0 and avoids dividing by zero.
        int maxSize = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (maxSize <= 0 ? 1 : maxSize));
    }

    /**
     * Null becomes an empty list, and a list longer than five is cut to its first six items, so
     * eight items become six. subList returns a view backed by the caller's list, not a copy. If
     * the cut throws, the trace is printed and an empty list is used.
     */
    public void setLimitedData(List<MatchItemWholeBean> models){
        if(models == null){
            models = new ArrayList<MatchItemWholeBean>();
        }
        try{
            if(models.size() > 5){
                models = models.subList(0,6);
            }
        }catch (Exception e){
            e.printStackTrace();
            models = new ArrayList<MatchItemWholeBean>();
        }

        setNewData(models);
    }


    @Override
    public int getItemCount() {
        // Returning zero for empty data keeps convert and getItem from taking a modulo by zero.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
