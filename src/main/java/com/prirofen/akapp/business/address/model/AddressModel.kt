/*
 * Builds the request maps for address operations, sends them through one of two AddressService
 * clients, and composes each call with MXNetTransformer. Callers share one instance obtained from
 * getInstance. Every method except getAddressList returns the Observable for the caller to
 * subscribe to. getAddressList subscribes itself, updates the default and selected addresses held
 * by AddressUtils from the server's list, and then reports through a callback. Write calls copy
 * AddressParams or Address fields into an "addr" map, and most of them nest that map in the body.
 */
package com.prirofen.akapp.business.address.model

import androidx.fragment.app.FragmentActivity

import com.prirofen.akapp.activity.address.ConsigneeInfo
import com.prirofen.akapp.api.AKCNetObserver
import com.prirofen.akapp.api.entity.Address
import com.prirofen.akapp.api.entity.AddressVillageInfo
import com.prirofen.akapp.business.address.callback.AddressListResultCallback
import com.prirofen.akapp.business.address.entity.AddListResult
import com.prirofen.akapp.business.address.entity.AddSearchResp
import com.prirofen.akapp.business.address.service.AddressService
import com.prirofen.akapp.entity.AddressParams
import com.prirofen.akapp.utils.AddressUtils
import com.welrerio.common.App
import com.google.gson.JsonObject
import com.bridalix.arch.gateway.protocol.router.MXGatewayRouter
import com.bridalix.arch.net.protocol.MXNetOptions
import com.bridalix.arch.net.protocol.MXNetResponse
import com.bridalix.arch.net.protocol.exception.MXNetException
import com.bridalix.arch.net.protocol.router.MXNetServiceRouter
import com.bridalix.arch.net.protocol.rx.MXNetTransformer

import io.reactivex.Observable

import java.util.HashMap

class AddressModel {

    /**
     * Client with write, read and connect timeouts of 30 and app signing added; every method
     * except getDefaultAddress2 goes through it.
     */
    private var addressService: AddressService =
        MXNetServiceRouter.get()
            .createApi(
                AddressService::class.java,
                MXNetOptions.Companion.create(MXGatewayRouter.get().zuul)
                    .writeTimeout(30)
                    .readTimeout(30)
                    .connectTimeout(30)
                    .addAppSign())
    /**
     * Same gateway and signing as addressService, but with timeouts of 3, so a slow server makes
     * the call fail sooner; only getDefaultAddress2 uses it.
     */
    private var addressService2: AddressService =
        MXNetServiceRouter.get()
                .createApi(
                        AddressService::class.java,
                        MXNetOptions.Companion.create(MXGatewayRouter.get().zuul)
                                .writeTimeout(3)
                                .readTimeout(3)
                                .connectTimeout(3)
                                .addAppSign())

    companion object {
        // Volatile makes the instance written inside the lock visible to threads that read it in
        // the first, unlocked check.
        @Volatile
        private var instance: AddressModel? = null
        fun getInstance(): AddressModel {
            if (instance == null) {
                synchronized(AddressModel::class.java) {
                    // Second check under the lock: two threads that both saw null at the outer
                    // check would otherwise each construct a model and one would overwrite the
                    // other.
                    if (instance == null) {
                        instance = AddressModel()
                    }
                }
            }
            // Non-null here because both branches above either found or assigned the instance, and
            // nothing shown resets it to null.
            return instance!!
        }
    }

    /**
     * Sends only the action key and uses the client with the longer timeouts.
     */
    fun getDefaultAddress(): Observable<MXNetResponse<Address>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "getdefaultaddress"
        return addressService.getDefaultAddress(params).compose(MXNetTransformer())
    }

    /**
     * Identical request to getDefaultAddress; the only difference is the short-timeout client.
     */
    fun getDefaultAddress2(): Observable<MXNetResponse<Address>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "getdefaultaddress"
        return addressService2.getDefaultAddress(params).compose(MXNetTransformer())
    }

    /**
     * The action goes in params while the search fields go in paramsBody; the page size is fixed
     * at "20" and pageNo is passed as given, null included.
     */
    fun searchAddress(content: String?, type: Int?, pageNo: Int?): Observable<MXNetResponse<AddSearchResp>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "searchAddr"

        val paramsBody: MutableMap<String, Any?> = HashMap()
        paramsBody["userid"] = App.getAppConfig().userId
        paramsBody["params"] = content
        // The string template turns the Int into text, so type 2 becomes "2" and a null type
        // becomes the four-letter string "null" rather than an absent value.
        paramsBody["type"] = "$type"
        paramsBody["pageno"] = pageNo
        paramsBody["pagesize"] = "20"

        return addressService.searchAddress(params, paramsBody).compose(MXNetTransformer())
    }

    /**
     * Fetches one page of 10 addresses with version "3" and the stored user id and token; the
     * observer is tied to the activity and the outcome arrives only through callback.
     */
    fun getAddressList(activity: FragmentActivity, pageNo: Int?, callback: AddressListResultCallback): Unit {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "addrlistnew"
        params["userid"] = App.getAppConfig().userId
        params["token"] = App.getAppConfig().token
        params["version"] = "3"
        params["pageno"] = pageNo
        params["pagesize"] = "10"
        addressService.getAddressList(params).compose(MXNetTransformer()).subscribe(object : AKCNetObserver<AddListResult>(activity) {
            override fun onSuccess(response: AddListResult?) {
                // A null result ends here, so the callback receives neither onSuccess nor
                // onFailed.
                response?.let {
                    val count = response.count
                    // The server's count is saved in the app config before any address is
                    // processed.
                    App.getAppConfig().setAddressChangeCount(count)
                    val addrs: List<Address>? = response.addrs
                    // Read once before the loop, so the checks below compare against the selection
                    // as it stood before this page arrived.
                    val currAddress = AddressUtils.getSelectedAddress()
                    if (addrs!=null && addrs.size>0) {
                        for (i in addrs.indices) {
                            val address = addrs[i]
                            // Each entry whose defaultflag equals 0 is passed to
                            // setDefaultAddress; if several match, the last one in the list is the
                            // one left stored.
                            if (address.defaultflag == 0) {
                                AddressUtils.setDefaultAddress(address)
                            }
                            if (currAddress != null) {
                                // When an entry has the same addrid as the current selection, that
                                // server copy is passed to setSelectedAddress, so the selection
                                // carries the latest fields, e.g. an edited phone number.
                                if (currAddress.addrid == address.addrid) {
                                    AddressUtils.setSelectedAddress(address)
                                }
                            }
                        }
                    }

                    // With no prior selection, the default address becomes the selection; it may
                    // be the one just set in the loop, or an earlier one if this page had no entry
                    // with flag 0.
                    if (currAddress==null) {//选中的地址为空
                        AddressUtils.setSelectedAddress(AddressUtils.getDefaultAddress())
                    }
                    // Passes the raw list from the response, which may be null or empty, not a
                    // filtered copy.
                    callback.onSuccess(response.addrs)
                }
            }

            // Network and server failures are forwarded unchanged to the caller's callback.
            override fun onFailed(e: MXNetException) {
                callback.onFailed(e)
            }
        })
    }

    /**
     * Deletes by addrid with action "deladdr"; a null addrid is still put in the map.
     */
    fun deleteAddressById(addrid: String?):Observable<MXNetResponse<JsonObject>>{
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "deladdr"
        params["addrid"] = addrid
        return addressService.deleteAddressById(params).compose(MXNetTransformer())
    }

    /**
     * Marks the given addrid as default on the server; local AddressUtils state is not touched
     * here.
     */
    fun setDefaultAddress(addrid: String?): Observable<MXNetResponse<JsonObject>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "defaultaddr"
        params["addrid"] = addrid
        return addressService.setDefaultAddress(params).compose(MXNetTransformer())
    }

    /**
     * The order id goes straight to the service without a parameter map.
     */
    fun getAddressByOrderId(orderId: String?) : Observable<MXNetResponse<ConsigneeInfo>>{
        return addressService.getAddressByOrderId(orderId).compose(MXNetTransformer())
    }

    /**
     * With null data the body stays empty, with no "addr" key, yet the request is still sent with
     * action and version.
     */
    fun addAddress(data: AddressParams?): Observable<MXNetResponse<JsonObject>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "addaddrNewVersion"
        params["version"] = "2"
        val body: MutableMap<String, Any?> = HashMap()
        data?.let {
            val addr: MutableMap<String, Any?> = HashMap()
            addr["shoujianren"] = data.name
            addr["dianhua"] = data.mobile
            addr["sheng"] = data.province
            addr["shi"] = data.city
            addr["qu"] = data.area
            addr["detailaddr"] = data.address
            addr["provinceCode"] = data.provinceCode
            addr["cityCode"] = data.cityCode
            addr["distinguishCode"] = data.distinguishCode
            addr["streetCode"] = data.streetCode
            addr["streetName"] = data.streetName
            // The flag is sent as its string form, e.g. 1 becomes "1".
            addr["defaultflag"] = data.defaultFlag.toString()
            addr["addressLabel"] = data.addressLabel
            body["addr"] = addr
        }
        return addressService.addAddress(params, body).compose(MXNetTransformer())
    }

    /**
     * version and adorderid are added only when data is present; unlike addAddress, no defaultflag
     * or addressLabel is sent.
     */
    fun modifyOrderAddress(data: AddressParams?): Observable<MXNetResponse<JsonObject>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "modifyaddrunused"
        //填入可空的参数
        val body: MutableMap<String, Any?> = HashMap()
        if (data != null) {
            val addr: MutableMap<String, Any?> = HashMap()
            addr["shoujianren"] = data.name
            addr["dianhua"] = data.mobile
            addr["sheng"] = data.province
            addr["shi"] = data.city
            addr["qu"] = data.area
            addr["detailaddr"] = data.address
            addr["provinceCode"] = data.provinceCode
            addr["cityCode"] = data.cityCode
            addr["distinguishCode"] = data.distinguishCode
            addr["streetCode"] = data.streetCode
            addr["streetName"] = data.streetName
            body["addr"] = addr
            params["adorderid"] = data.adorderid
            params["version"] = "2"
        }
        return addressService.modifyOrderAddress(params, body).compose(MXNetTransformer())
    }

    /**
     * Unlike addAddress, the "addr" map is always put in the body, as an empty map when
     * addressBean is null; zipCode and identityCard are included.
     */
    fun updateWaitPayOrderAddress(addressBean: Address?,orderid: String?,liveid: String?): Observable<MXNetResponse<JsonObject>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "updateOrderAddr"
        params["orderid"] = orderid
        params["liveid"] = liveid
        val addr: MutableMap<String, Any?> = HashMap()
        addressBean?.let {
            addr["shoujianren"] = addressBean.shoujianren
            addr["dianhua"] = addressBean.dianhua
            addr["sheng"] = addressBean.sheng
            addr["shi"] = addressBean.shi
            addr["qu"] = addressBean.qu
            addr["zipCode"] = addressBean.zipCode
            addr["detailaddr"] = addressBean.detailaddr
            addr["provinceCode"] = addressBean.provinceCode
            addr["cityCode"] = addressBean.cityCode
            addr["distinguishCode"] = addressBean.distinguishCode
            addr["streetCode"] = addressBean.streetCode
            addr["streetName"] = addressBean.streetName
            addr["identityCard"] = addressBean.identityCard
        }
        val body: MutableMap<String, Any?> = HashMap()
        body["addr"] = addr
        return addressService.updateWaitPayOrderAddress(params, body).compose(MXNetTransformer())
    }

    /**
     * Sends no action key; only orderGroupNo identifies the orders whose address is replaced.
     */
    fun updateWaitPayOrderAddressNew(addressBean: Address?, orderGroupNo: String?): Observable<MXNetResponse<JsonObject>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["orderGroupNo"] = orderGroupNo
        val addr: MutableMap<String, Any?> = HashMap()
        addressBean?.let {
            addr["shoujianren"] = addressBean.shoujianren
            addr["dianhua"] = addressBean.dianhua
            addr["sheng"] = addressBean.sheng
            addr["shi"] = addressBean.shi
            addr["qu"] = addressBean.qu
            addr["zipCode"] = addressBean.zipCode
            addr["detailaddr"] = addressBean.detailaddr
            addr["provinceCode"] = addressBean.provinceCode
            addr["cityCode"] = addressBean.cityCode
            addr["distinguishCode"] = addressBean.distinguishCode
            addr["streetCode"] = addressBean.streetCode
            addr["streetName"] = addressBean.streetName
            addr["identityCard"] = addressBean.identityCard
        }
        val body: MutableMap<String, Any?> = HashMap()
        body["addr"] = addr
        return addressService.updateWaitPayOrderAddressNew(params, body).compose(MXNetTransformer())
    }

    /**
     * Whether a delivery note's address may still be changed; a failure tells why not.
     */
    fun checkModifyOrderAddress(ordership: Int?, orderNo: String?): Observable<MXNetResponse<JsonObject>> =
        addressService.checkModifyOrderAddress(App.getAppConfig().userId, ordership, orderNo).compose(MXNetTransformer())

    /**
     * Address fields go flat into postBody, not nested under "addr"; the user id, ordership and
     * orderNo go to the service as separate arguments.
     */
    fun updateMerchBillOrderAddress(addressBean: Address?, ordership: Int?, orderNo: String?): Observable<MXNetResponse<JsonObject>> {
        val postBody: MutableMap<String, Any?> = HashMap()
        addressBean?.let {
            postBody["shoujianren"] = addressBean.shoujianren
            postBody["dianhua"] = addressBean.dianhua
            postBody["sheng"] = addressBean.sheng
            postBody["shi"] = addressBean.shi
            postBody["qu"] = addressBean.qu
            postBody["zipCode"] = addressBean.zipCode
            postBody["detailaddr"] = addressBean.detailaddr
            postBody["provinceCode"] = addressBean.provinceCode
            postBody["cityCode"] = addressBean.cityCode
            postBody["distinguishCode"] = addressBean.distinguishCode
            postBody["streetCode"] = addressBean.streetCode
            postBody["streetName"] = addressBean.streetName
            postBody["identityCard"] = addressBean.identityCard
        }
        val observable = addressService.updateMerchBillOrderAddress(App.getAppConfig().userId, ordership, orderNo, postBody).compose(MXNetTransformer())
        return observable
    }

    /**
     * The addrid is sent twice, inside "addr" and in params, and version "2" is set only when data
     * is non-null.
     */
    fun userEditAddress(data: AddressParams?): Observable<MXNetResponse<JsonObject>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["action"] = "modifyaddrnew"
        //填入可空的参数
        val body: MutableMap<String, Any?> = HashMap()
        data?.let {
            val addr: MutableMap<String, Any?> = HashMap()
            addr["shoujianren"] = data.name
            addr["dianhua"] = data.mobile
            addr["sheng"] = data.province
            addr["shi"] = data.city
            addr["qu"] = data.area
            addr["detailaddr"] = data.address
            addr["addrid"]=data.addrid
            addr["defaultflag"]=data.defaultFlag.toString()
            addr["provinceCode"] = data.provinceCode
            addr["cityCode"] = data.cityCode
            addr["distinguishCode"] = data.distinguishCode
            addr["streetCode"] = data.streetCode
            addr["streetName"] = data.streetName
            addr["addressLabel"] = data.addressLabel
            body["addr"] = addr
            params["version"] = "2"
            params["addrid"]=data.addrid
        }
        return addressService.userEditAddress(params, body).compose(MXNetTransformer())
    }


    /**
     * Fetches the province/city/district tree as AddressUtils.Children with no parameters.
     */
    fun getThreeLevelAddress(): Observable<MXNetResponse<AddressUtils.Children>> {
        return addressService.getThreeLevelAddress().compose(MXNetTransformer())
    }

    /**
     * Returns the server's address-version information as raw JSON for the caller to read.
     */
    fun selectAddressVersion(): Observable<MXNetResponse<JsonObject>> {
        return addressService.selectAddressVersion().compose(MXNetTransformer())
    }



    /**
     * Lists villages for one district; a null districtId is still sent as a key.
     */
    fun getVillagesList(districtId: String?): Observable<MXNetResponse<List<AddressVillageInfo>>> {
        val params: MutableMap<String, Any?> = HashMap()
        params["districtId"] = districtId
        return addressService.getVillagesList(params).compose(MXNetTransformer())
    }

    /**
     * Sends free text under "params" and returns the server's parsed parts as raw JSON.
     */
    fun splitAddress(content:String?):Observable<MXNetResponse<JsonObject>>{
        val params: MutableMap<String, Any?> = HashMap()
        params["params"] = content
        return addressService.splitAddress(params).compose(MXNetTransformer())
    }

    //**获取地址标签**//
    fun getAddressLabel():Observable<MXNetResponse<List<String>>>{
        // Takes no parameters and returns the label strings offered for addresses.
        return addressService.getAddressLabel().compose(MXNetTransformer())
    }

    /**
     * Unlike the other lookups, addrid must be non-null here; the action "addrbyid" selects the
     * single-address query.
     */
    fun getAddressById(addrid:String):Observable<MXNetResponse<Address>>{
        val params: MutableMap<String, Any?> = HashMap()
        params["addrid"] = addrid
        params["action"] = "addrbyid"
        return addressService.getAddressById(params).compose(MXNetTransformer())
    }

}
