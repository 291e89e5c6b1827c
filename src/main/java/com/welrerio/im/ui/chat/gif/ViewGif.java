/*
 * Lists the entries of a GIF set chosen by name at construction. yutumei gives 24 fixed cover
 * names, and like gives the saved custom faces read from EmojiManager's JSON with an add entry
 * first. Any other name leaves the list null, so size is 0. The getters return an empty string for
 * an index past the end.
 */
package com.welrerio.im.ui.chat.gif;

import android.text.TextUtils;

import com.welrerio.im.ui.chat.emoji.EmojiManager;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewGif {
	public String file_type_name;

	/**
	 * Stays null for unknown set names; size and the getters check for that.
	 */
	private Vector<ViewGifEntity> fileNames = null;

	public ViewGif(String gifName) {
        this.file_type_name = gifName;
		initResourceIdByAssets(gifName);
	}

	public String getGifName(int index) {
		if (fileNames != null && fileNames.size() > index) {
			return fileNames.get(index).fileNames;
		}
		return "";
	}

    public String getGifExpressionPath(int index) {
        if (fileNames != null && fileNames.size() > index) {
            return fileNames.get(index).expressionPath;
        }
        return "";
    }

	public int size() {
		return fileNames == null ? 0 : fileNames.size();
	}


	private void initResourceIdByAssets(String name) {
	    if(name.equals("yutumei")){
            String _filenames = "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24";
            String[] filenames = _filenames.split(",");
            fileNames = new Vector<>();
            for (String filename : filenames) {
                // Number 7 becomes yutumei_7_cover, the name GifGridAdapter looks up as a raw
                // resource.
                filename = "yutumei" + "_" + filename +"_cover";
                ViewGifEntity entity = new ViewGifEntity();
                entity.fileNames = filename;
                fileNames.add(entity);
            }
        } else if(name.equals("like")) {
	        fileNames = new Vector<>();
            //从本地获取数据
            String gallery_json = EmojiManager.getInstance().getCustomFaceJson();
            if(!TextUtils.isEmpty(gallery_json)) {
                try {
                    JSONArray jsonArray = new JSONArray(gallery_json);
                    if (jsonArray.length() > 0){
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            JSONObject jobj = jsonArray.optJSONObject(i);
                            ViewGifEntity entity = new ViewGifEntity();
                            // Both fields take expression_path, so a saved face's name and path
                            // are the same string.
                            entity.expressionPath = jobj.optString("expression_path");
                            entity.fileNames = jobj.optString("expression_path");
                            fileNames.add(entity);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //首位放置添加按钮
            ViewGifEntity entity = new ViewGifEntity();
            entity.fileNames = "loac_add";
            // Inserted after parsing and outside the try, so the add entry is at index 0 even when
            // the JSON is empty or fails partway, and saved faces start at index 1.
            fileNames.add(0, entity);
        }
	}

}
