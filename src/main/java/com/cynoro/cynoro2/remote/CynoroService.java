package com.cynoro.cynoro2.remote;

import com.cynoro.cynoro2.data.LoginResponseDto;
import com.cynoro.cynoro2.util.LogicUtil;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;

public interface CynoroService {

    @FormUrlEncoded
    @POST
    Observable<LoginResponseDto> login(@Url String url, @Field("member_id") String card, @Field("sn") String security);

    class Creator {
        public static CynoroService newCynoroService() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(LogicUtil.DEFAULT_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(CynoroService.class);
        }
    }
}
