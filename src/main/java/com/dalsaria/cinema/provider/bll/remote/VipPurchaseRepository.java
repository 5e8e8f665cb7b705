/*
 * Backs VipPurchaseApi with HTTP calls for VIP products, orders, the personal account, activation
 * codes and purchase ads. Every call is built through the injected XRequestCreator and ends with
 * responseTransformer on the default scheduler. The newer paths use createUrl with common params
 * and non-legacy signing, while product submit and order status use createUrlOld with legacy
 * signing. Only the ad request reshapes its result, copying each ad into a product entry.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.VipPurchaseApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseAdVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseActiveCodeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseAdResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseConfirmResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.vip.VIPPurchaseSubmitResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.util.collection.CollectionOps;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import javax.inject.Inject;

public class VipPurchaseRepository extends ResponseTransformers implements VipPurchaseApi {

    public static final String TAG = "bu";

    @Inject
    XRequestCreator requestCreator;


    public VipPurchaseRepository() {
        // Injection runs in the constructor, so requestCreator is set before any request method is
        // called.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<VIPPurchaseResponse> requestVipPurchase(int coupon_id) {
        // coupon_id is the only parameter here, sent as an int. requestVipPurchaseByType adds
        // tv_id to the same request.
        return requestCreator.createRequest(WebApi.createUrl("/v125/product/info"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("coupon_id", coupon_id)
                .observable(VIPPurchaseResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VIPPurchaseResponse> requestVipPurchaseByType(int coupon_id, int tv_id) {
        // Same path as requestVipPurchase with tv_id added, so a path change must be made in both.
        return requestCreator.createRequest(WebApi.createUrl("/v125/product/info"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("coupon_id", coupon_id)
                .addParameter("tv_id", tv_id)
                .observable(VIPPurchaseResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VIPPurchaseSubmitResponse> submitProduct(int product_id) {
        // Submitting a product sends only product_id, with legacy signing and no setCommonParams
        // call.
        return requestCreator.createRequest(WebApi.createUrlOld("/v102/product/submit"))
                .post()
                .setLegacySign(true)
                .setBodyType("json")
                .addParameter("product_id", product_id)
                .observable(VIPPurchaseSubmitResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VIPPurchaseConfirmResponse> getOrderStatus(String order_no) {
        // Looks up an order by its order_no string, with legacy signing and no setCommonParams
        // call, like submitProduct.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/user/order_status"))
                .post()
                .setLegacySign(true)
                .setBodyType("json")
                .addParameter("order_no", order_no)
                .observable(VIPPurchaseConfirmResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<AccountResponse> getPersonalAccount() {
        // No parameters are added beyond whatever setCommonParams(true) contributes.
        return requestCreator.createRequest(WebApi.createUrl("/v123/user/personal"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .observable(AccountResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VIPPurchaseResponse> getDefaultProductInfo() {
        // Default product info uses an older path than requestVipPurchase and sends no coupon_id.
        return requestCreator.createRequest(WebApi.createUrl("/v105/product/info"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .observable(VIPPurchaseResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VIPPurchaseActiveCodeResponse> requestActivateCode(String code) {
        // The caller's code is forwarded unchanged under active_code, with no trimming or
        // validation here.
        return requestCreator.createRequest(WebApi.createUrl("/v107/user/active_code"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("active_code", code)
                .observable(VIPPurchaseActiveCodeResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VIPPurchaseAdResponse> requestVipPurchaseAd() {
        // After responseTransformer has run, the ad response is reshaped by convertAdsToProducts.
        return requestCreator.createRequest(WebApi.createUrl("/v107/advert/product_ad"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .observable(VIPPurchaseAdResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(VipPurchaseRepository::convertAdsToProducts);
    }

    // Presents each ad as a product entry so the ads can be shown in the product list.
    private static VIPPurchaseAdResponse convertAdsToProducts(VIPPurchaseAdResponse response) throws Exception {
        // When data is null or CollectionOps.isEmpty reports the ad list as empty, the response is
        // returned unchanged and keeps whatever product_data it already carried.
        if (response.getData() != null && !CollectionOps.isEmpty(response.getData().getAd_data())) {
            // The new list replaces product_data entirely, so any products the server sent are
            // dropped whenever ads are present.
            List<VIPPurchaseProductVM> vipPurchaseProductVMS = new ArrayList<>();
            for (VIPPurchaseAdVM ad : response.getData()
                    .getAd_data()) {
                VIPPurchaseProductVM vipPurchaseProductVM = new VIPPurchaseProductVM();
                // The focus and normal images carry over directly. The ad title goes into
                // qrcode_desc and the action URL into real_title, so code reading those product
                // fields gets ad data. For example, two ads yield a two-entry product_data in the
                // same order.
                vipPurchaseProductVM.setPic_foc(ad.getPic_foc());
                vipPurchaseProductVM.setPic_nor(ad.getPic_nor());
                vipPurchaseProductVM.setQrcode_desc(ad.getTitle());
                vipPurchaseProductVM.setReal_title(ad.getAction_url());
                vipPurchaseProductVMS.add(vipPurchaseProductVM);
            }
            response.getData()
                    .setProduct_data(vipPurchaseProductVMS);
        }
        return response;
    }
}
