/*
 * A MockWebServer plays the backend. For /ping it echoes header k and the raw body. For any other
 * path it RSA-decrypts header k into an AES key, decrypts the body's "body" field, encrypts
 * {"got":<body>} with the same key, and answers {"code":200,"data":...}. The MXNet singleton is
 * configured with a NetSecurityInterceptor whose security config marks only /order for encryption.
 * The config is cleared in finally because the singleton is shared.
 */
package com.cyvarel.android.library.lib_cipher.interceptor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.bridalix.android.library.net.MXNet;
import com.bridalix.android.library.net.config.INetConfig;
import com.cyvarel.android.library.lib_cipher.INetSecurityConfig;
import com.cyvarel.android.library.lib_cipher.util.AESUtil;

import java.net.InetAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * A connection whose config adds the security interceptor: a request it is to encrypt goes out as
 * the AES cipher text of its body with the RSA-encrypted key, and the answer comes back decrypted;
 * any other request goes out as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetSecurityInterceptorTest {

    /**
     * One POST carrying a raw body that should be encrypted, and one GET that should pass through
     * untouched.
     */
    interface Shop {
        @POST("order")
        Call<ResponseBody> order(@Body RequestBody body);

        @GET("ping")
        Call<ResponseBody> ping();
    }

    @Test
    public void encryptsWantedRequestsAndDecryptsTheirAnswers() throws Exception {
        // A fresh RSA pair for each run: the public half goes to the interceptor and the private
        // half stays with the mock server.
        KeyPair rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    if (request.getPath().equals("/ping")) {
                        // Echoes "<header k> <body>". With no header and an empty body this gives
                        // "null ", which shows the request went out unencrypted.
                        return new MockResponse().setBody(request.getHeader("k") + " " + request.getBody().readUtf8());
                    }
                    // The cipher settings must match the ones the interceptor encrypts with,
                    // otherwise decryption throws and the catch turns it into a 500.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                    // The key arrives Base64 encoded without line wraps, and is decoded and
                    // decrypted back to the AES key text.
                    String key = new String(cipher.doFinal(Base64.decode(request.getHeader("k"), Base64.NO_WRAP)), "UTF-8");
                    // The encrypted request is a JSON object whose "body" field holds the AES
                    // cipher text of the original body.
                    String body = AESUtil.decrypt(key, new JSONObject(request.getBody().readUtf8()).getString("body"));
                    // The answer is encrypted with the same AES key, so the interceptor can
                    // decrypt it using the key it made for the request.
                    String data = AESUtil.encrypt(key, "{\"got\":" + body + "}");
                    return new MockResponse().setBody(new JSONObject().put("code", 200).put("data", data).toString());
                } catch (Exception e) {
                    // Any failure becomes a 500 carrying the exception text, so the assertion
                    // shows what went wrong.
                    return new MockResponse().setResponseCode(500).setBody(e.toString());
                }
            }
        });
        // Binds to loopback, and port 0 lets the system pick a free port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        INetSecurityConfig security = new INetSecurityConfig() {
            // Only the /order path is marked for encryption.
            public boolean isNeedEncrypt(Request request) { return request.url().encodedPath().equals("/order"); }
            public boolean enableEncrypt() { return true; }
            public String getRsaPubKey() { return Base64.encodeToString(rsa.getPublic().getEncoded(), Base64.NO_WRAP); }
            public boolean isPrintBody() { return true; }
        };
        // The config set on this singleton applies to everyone who uses MXNet, which is why
        // finally resets it.
        MXNet net = MXNet.getInstance();
        try {
            net.setNetConfig(new INetConfig() {
                public String getBaseUrl() { return base; }
                public int getConnectTimeout() { return 5; }
                public int getReadTimeout() { return 5; }
                public int getWriteTimeOut() { return 5; }
                // The head interceptor passes requests through unchanged, so only the security
                // interceptor alters them.
                public Interceptor createHeadInterceptor() { return chain -> chain.proceed(chain.request()); }
                public Interceptor createNetSecurityInterceptor() { return new NetSecurityInterceptor(security); }
                public boolean printLog() { return false; }
                public String logTag() { return "NetSecurityInterceptorTest"; }
            });
            Shop shop = net.createService(base, Shop.class);
            RequestBody order = RequestBody.create(MediaType.parse("application/json"), "{\"sku\":7}");
            // Round trip: {"sku":7} is encrypted, decrypted by the server, wrapped and
            // re-encrypted, then decrypted by the interceptor into {"got":{"sku":7}}.
            assertEquals("{\"got\":{\"sku\":7}}", shop.order(order).execute().body().string());
            assertEquals("null ", shop.ping().execute().body().string());
        } finally {
            net.setNetConfig(null);
            server.shutdown();
        }
    }
}
