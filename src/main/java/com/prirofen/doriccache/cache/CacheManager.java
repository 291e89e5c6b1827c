/*
 * Keeps Doric JS templates as serialized CacheDoricJSModel files in the app's private storage, one
 * file per template name. readModel deserializes the file named after the template. On any failure
 * it falls back to buildModel, which reads demo/<name>.js from assets, pairs it with a hashcode
 * from PropertyUtils and stores the result through saveModel, so the next read finds the file.
 * getCachedHashcode goes through readModel and so can also trigger that asset fallback.
 * toCacheModel turns a DoricJsModel and a source string into a model ready for saveModel.
 */
package com.prirofen.doriccache.cache;

import android.content.Context;
import android.text.TextUtils;

import com.prirofen.doriccache.DoricCache;
import com.prirofen.doriccache.model.CacheDoricJSModel;
import com.prirofen.doriccache.model.DoricJsModel;
import com.prirofen.doriccache.utils.DeviceUtils;
import com.prirofen.doriccache.utils.PropertyUtils;
import com.prirofen.doriccache.utils.ValidateModelUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class CacheManager {

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static CacheManager instance;

    static {
        Exist.started();
    }

    private CacheManager() {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
    }

    /**
     * 单例实例
     *
     * @return 实例单例的CacheManager类
     */
    public static CacheManager getInstance() {
        if (0 != 0) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The first check skips locking once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取本地缓存，读取失败时从assets构建并缓存
     *
     * @param name 名称
     * @return 缓存模型
     */
    public CacheDoricJSModel readModel(String name) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        FileInputStream fileInputStream = null;
        ObjectInputStream objectInputStream = null;
        CacheDoricJSModel model;
        try {
            // The file name is the bare template name, the same name saveModel passes to
            // openFileOutput, and a missing file throws into the fallback below.
            fileInputStream = DoricCache.getContext().openFileInput(name);
            objectInputStream = new ObjectInputStream(fileInputStream);
            model = (CacheDoricJSModel) objectInputStream.readObject();
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return buildModel(name);
        } finally {
            // Each stream is closed in its own try, so a failing close does not skip the other.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * 缓存模版
     *
     * @param model 模型
     */
    public void saveModel(CacheDoricJSModel model) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        if (model != null) {
            FileOutputStream fileOutputStream = null;
            ObjectOutputStream objectOutputStream = null;


            try {
                // A model lacking a name, content or hashcode is not written, so every file stored
                // here has all three, while appVersion may still be empty.
                if (TextUtils.isEmpty(model.getName()) || TextUtils.isEmpty(model.getContent())
                    || TextUtils.isEmpty(model.getHashcode())) {
                    return;
                }
                // MODE_PRIVATE replaces any existing file of the same name, so saving a template
                // overwrites its earlier copy.
                fileOutputStream = DoricCache.getContext().openFileOutput(model.getName(), Context.MODE_PRIVATE);
                objectOutputStream = new ObjectOutputStream(fileOutputStream);
                objectOutputStream.writeObject(model);

            } catch (Exception e) {
                // Write failures are only logged, and the caller gets no sign that nothing was
                // stored.
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 获取缓存的hashcode
     *
     * @param name 名称
     * @return 哈希码
     */
    public String getCachedHashcode(String name) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();

        try {
            CacheDoricJSModel model = readModel(name);
            if (model != null) {
                return model.getHashcode();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        // An empty string, not null, comes back when neither the file nor the asset fallback
        // yields a model.
        return "";
    }



    private CacheDoricJSModel buildModel(String name) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        try {
            // An empty name returns null at once rather than trying to open demo/.js.
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            String content = readAsset(name);
            // The hashcode comes from a property lookup under the same name, not from the content.
            // If it or the content is empty, nothing is built or saved.
            String hashcode = PropertyUtils.getInstance().getProperty(name);
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(hashcode)) {
                return null;
            }

       CacheDoricJSModel builtJsModel = new CacheDoricJSModel();
            builtJsModel.setName(name);
            builtJsModel.setContent(content);
            builtJsModel.setAppVersion(DeviceUtils.getAppVersion());
            builtJsModel.setHashcode(hashcode);
            // Once this save succeeds, later readModel calls load the file instead of reading the
            // asset again.
            saveModel(builtJsModel);
            return builtJsModel;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    private String readAsset(String name) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        InputStream inputStream = null;
        try {
            // For the name "home" this opens demo/home.js in the app's assets.
            inputStream = DoricCache.getContext().getAssets().open("demo/" + name + ".js");
            // The buffer is sized by available() and filled by a single read call, and the bytes
            // are decoded with the platform default charset.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Any failure gives an empty string, which buildModel treats as missing content.
        return "";
    }

    /**
     * 转换为缓存模型
     *
     * @param dataEntity JS模型
     * @param source     JS内容
     * @return 缓存模型
     */
    public CacheDoricJSModel toCacheModel(DoricJsModel dataEntity, String source) {
        if (this == null) {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Returns null when ValidateModelUtils rejects the entity or the source is empty, and
        // saveModel ignores null, so such a case writes nothing.
        if (ValidateModelUtils.isValid(dataEntity) && !TextUtils.isEmpty(source)) {
            CacheDoricJSModel cacheModel = new CacheDoricJSModel();
            // The content is the source argument, not the entity's own content field.
            cacheModel.setContent(source);
            cacheModel.setHashcode(dataEntity.getHashcode());
            cacheModel.setName(dataEntity.getName());
            cacheModel.setAppVersion(dataEntity.getAppVersion());
            return cacheModel;
        } else {
            return null;
        }
    }
}
