/*
 * Builds paged query maps for five lists and passes each one to the base class getEntity, along
 * with an endpoint path under SERVICE_PREFIX, the target LiveDataWrap and the class to parse into.
 * Every paged request sends the caller's pageNum and the shared pageSize. removeConcerns posts to
 * one of two removal endpoints and appends the business id to the path.
 */
package com.sollavex.jrkq.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.user.entity.CollectionNews;
import com.sollavex.jrkq.user.entity.CommunityPost;
import com.sollavex.jrkq.user.entity.MicroVideo;
import com.sollavex.jrkq.user.service.UserHttpApi;

import java.util.HashMap;
import java.util.Map;

public class CollectionVM extends BaseViewModel {

    UserHttpApi api = new UserHttpApi();

    public LiveDataWrap<CollectionNews> favoriteNewsLiveData = new LiveDataWrap<>();
    public LiveDataWrap<CommunityPost> favoritePostLiveData = new LiveDataWrap<>();

    public LiveDataWrap<MicroVideo> personalVideoLiveData = new LiveDataWrap<>();
    public LiveDataWrap<CollectionNews> footprintLiveData = new LiveDataWrap<>();

    public LiveDataWrap<CommunityPost> spacePostLiveData = new LiveDataWrap<>();

    /**
     * This value is public and shared by all five loaders, so changing it changes the page size of
     * every later request.
     */
    public int pageSize = 10;

    public CollectionVM(@NonNull Application application, LifecycleOwner owner, FragmentManager fragmentManager) {
        super(application);

    }

    public void loadPersonalVideos(int pageNum,Long authorId){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",pageNum);
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("authorId",authorId);
        // Adds type 3 next to the author id. authorId is put into the map even when it is null,
        // unlike the null checks on userId in the two loaders below.
        paramsMap.put("type",3);

        getEntity(paramsMap,StringChartConstant.SERVICE_PREFIX+"-news/app/query/video/personal",personalVideoLiveData,MicroVideo.class);
    }

    public void loadFavoriteNews(int pageNum,Long userId){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",pageNum);
        paramsMap.put("pageSize",pageSize);
        // Asks for descending createdDate order; loadFootprints sends the same ordering.
        paramsMap.put("order","desc");
        paramsMap.put("orderField","createdDate");
        // userId is sent only when it is non-null, so a null argument leaves the key out of the
        // request.
        if (userId!=null){
            paramsMap.put("userId",userId);
        }
        getEntity(paramsMap,StringChartConstant.SERVICE_PREFIX+"-news/app/personal/favorites", favoriteNewsLiveData,CollectionNews.class);
    }

    public void loadFootprints(int pageNum,Long userId){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",pageNum);
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("order","desc");
        paramsMap.put("orderField","createdDate");
        if (userId!=null){
            paramsMap.put("userId",userId);
        }
        getEntity(paramsMap,StringChartConstant.SERVICE_PREFIX+"-news/app/personal/footprint",footprintLiveData,CollectionNews.class);
    }

    public void loadSpacePosts(int pageNum,Long authorId){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",pageNum);
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("authorId",authorId);

        // This and loadSpaceFavoritePosts both parse CommunityPost but write to different holders:
        // spacePostLiveData here and favoritePostLiveData there.
        getEntity(paramsMap,StringChartConstant.SERVICE_PREFIX+"-news/app/post/space/record",spacePostLiveData,CommunityPost.class);
    }

    public void loadSpaceFavoritePosts(int pageNum,Long authorId){
        Map<String,Object> paramsMap=new HashMap<>();
        paramsMap.put("pageNum",pageNum);
        paramsMap.put("pageSize",pageSize);
        paramsMap.put("authorId",authorId);


        getEntity(paramsMap,StringChartConstant.SERVICE_PREFIX+"-news/app/post/space/favorites",favoritePostLiveData,CommunityPost.class);
    }


    /**
     * //取消关注
     * @param businessId 业务id
     */
    public void removeConcerns(String businessId, int type){
        // The parameter map is empty; only the path carries the id.
        HashMap<String,Object> paramsMap=new HashMap<>();
        String url = StringChartConstant.SERVICE_PREFIX+"-news/app/news/favorites/removeConcerns/";
        // Types 2 and 4 use the post removal endpoint and every other type uses the news one; for
        // example, type 2 with id "88" posts to SERVICE_PREFIX +
        // "-news/app/post/favorites/removeConcerns/88".
        if(type ==2||type==4){
            url=StringChartConstant.SERVICE_PREFIX+"-news/app/post/favorites/removeConcerns/";
        }
        post(paramsMap,url+businessId);

    }

}
