package com.dalnevex.shoppingguide.net;

import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexFloatAdBean;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexHomeTabBean;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's API, one method per endpoint: a form POST of the params made by {@link RequestParams#sign},
 * which the server routes by the "" param, answered as an rx.Observable of the JSON's bean, e.g.
 * {@code @FormUrlEncoded @POST("api") Observable<Bean> fetchBean(@FieldMap Map<String, String> params);}
 */
public interface ApiClient {

    /** The API at baseUrl, or at the system property api.base.url when that is set. */
    static ApiClient create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiClient.class);
    }

    /** goods/list: one page of goods, of the category cid when given. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<GoodsBean>>> fetchGoods(@FieldMap Map<String, String> params);

    /** home/tabs: the home tabs, each id a goods category. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<IndexHomeTabBean>>> fetchHomeTabs(@FieldMap Map<String, String> params);

    /** home/hot_words: the hot search words; assign 1 marks the recommended one. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<Goods_Search_Hot_New>>> fetchHotSearchWords(@FieldMap Map<String, String> params);

    /** home/float_ad: the home float ad. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<IndexFloatAdBean>> fetchHomeFloatAd(@FieldMap Map<String, String> params);
}
