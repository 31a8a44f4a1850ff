/*
 * The app's API as a Retrofit interface. create builds a client whose Gson converter turns each
 * JSON answer into the declared bean and whose RxJava adapter returns it as an Observable. Every
 * method posts to the same "api" path, so the method chosen only sets the Java type the answer is
 * parsed into, and the route inside the params must match the method. Most answers come wrapped in
 * BaseResponse, while home/agg-class is parsed straight into ResponseCategoryPro. Callers build a
 * new client for each request and choose their own schedulers.
 */
package com.dalnevex.shoppingguide.net;

import com.dalnevex.shoppingguide.model.GoodsBean;
import com.dalnevex.shoppingguide.model.RushBuyRoundBean;
import com.dalnevex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dalnevex.shoppingguide.model.db.Order_Info;
import com.dalnevex.shoppingguide.model.response.BaseResponse;
import com.dalnevex.shoppingguide.page.brand.bean.BrandDetailBean;
import com.dalnevex.shoppingguide.page.brand.bean.BrandTabBean;
import com.dalnevex.shoppingguide.page.brand.model.BrandListItem;
import com.dalnevex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.dalnevex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexFloatAdBean;
import com.dalnevex.shoppingguide.page.index.home1.bean.IndexHomeTabBean;
import com.dalnevex.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dalnevex.shoppingguide.page.index.personal.bean.PersonalExtraBean;
import com.dalnevex.shoppingguide.page.index.personal.bean.PersonalPageBean;
import com.dalnevex.shoppingguide.page.point.bean.OrderTabBean;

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
        // Each call builds a new Retrofit and a new proxy, so clients share nothing. A set
        // api.base.url overrides baseUrl for every client made after it. Retrofit requires the
        // base URL to end in "/", and the relative path "api" is resolved against it. The returned
        // Observable sends its request only when subscribed.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", baseUrl))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiClient.class);
    }

    /** goods/list: one page of goods, of the category cid when given. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<GoodsBean>>> fetchGoods(@FieldMap Map<String, String> params);

    /** order/states: the order states, one tab each. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<OrderTabBean>>> fetchOrderStates(@FieldMap Map<String, String> params);

    /** order/list: one page of the user user_id's orders of the state status (0: all). */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<Order_Info>>> fetchOrderList(@FieldMap Map<String, String> params);

    /** order/search: the order with the number order_no, or no data. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<Order_Info>> searchOrder(@FieldMap Map<String, String> params);

    /** nine/index: the 9.9 tab's navigation and goods tabs (its nine/gather goods lists come through fetchGoods). */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<NineIndexBean>> fetchNineIndex(@FieldMap Map<String, String> params);

    /** ddq/rounds: the rush-buy rounds. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<RushBuyRoundBean>>> fetchRushBuyRounds(@FieldMap Map<String, String> params);

    /** ddq/goods: the goods of the round. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<GoodsBean>>> fetchRushBuyGoods(@FieldMap Map<String, String> params);

    /** favorite/list: the favourites of the user uid, valid and invalid. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<CollectGoodsBean>>> fetchFavorites(@FieldMap Map<String, String> params);

    /** favorite/delete: removes the goods ids (comma-separated) from the user uid's favourites; answers how many went. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<Integer>> deleteFavorites(@FieldMap Map<String, String> params);

    /** home/agg-class: the categories of the given type, each with its sub-classes. */
    @FormUrlEncoded @POST("api") Observable<ResponseCategoryPro> fetchCategories(@FieldMap Map<String, String> params);

    /** brand/tabs: the brand categories. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<BrandTabBean>>> fetchBrandTabs(@FieldMap Map<String, String> params);

    /** brand/list: the rows of the brand category cate_id. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<BrandListItem>>> fetchBrandList(@FieldMap Map<String, String> params);

    /** brand/detail: the header and goods of the brand brand_id. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<BrandDetailBean>> fetchBrandDetail(@FieldMap Map<String, String> params);

    /** personal/page: the me tab's tool grids and its orders, favourites and footprint jumps. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<PersonalPageBean>> fetchPersonalPage(@FieldMap Map<String, String> params);

    /** personal/extra: the user's points, estimates and sign state, and the point entries' jumps. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<PersonalExtraBean>> fetchPersonalExtra(@FieldMap Map<String, String> params);

    /** home/tabs: the home tabs, each id a goods category. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<IndexHomeTabBean>>> fetchHomeTabs(@FieldMap Map<String, String> params);

    /** home/hot_words: the hot search words; assign 1 marks the recommended one. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<List<Goods_Search_Hot_New>>> fetchHotSearchWords(@FieldMap Map<String, String> params);

    /** home/float_ad: the home float ad. */
    @FormUrlEncoded @POST("api") Observable<BaseResponse<IndexFloatAdBean>> fetchHomeFloatAd(@FieldMap Map<String, String> params);
}
