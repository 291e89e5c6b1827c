/*
 * Handles the reply to a comments page request for a CommentsDialog. It parses the data as a
 * CommentEntity and shows the brand name and comment count of its first list entry. It then
 * appends that entry's comments to the dialog's adapter, clearing it first when pageNo is 1. An
 * empty reply on page 1 shows a no-content label with the dialog's default name, and success and
 * failure both end the load-more state.
 */
package com.prirofen.akapp.widget;

import android.text.TextUtils;
import android.util.Log;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.entity.CommentEntity;
import com.prirofen.akapp.api.entity.CommentsBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import okhttp3.Call;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class CommentsListCallback
  extends JsonDataCallback
{
  final CommentsDialog dialog;
  
  CommentsListCallback(CommentsDialog dialog)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    this.dialog = dialog;
  }
  
  @Override
  public void onApiSuccess(JSONObject data, Call call, ApiResponse response)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    super.onApiSuccess(data, call, response);
    if ((data != null) && (data.size() > 0))
    {
      // The data is serialized and parsed again to map it onto CommentEntity.
      List list = JSON.parseObject(data.toJSONString(), CommentEntity.class).getList();
      if ((list != null) && (list.size() > 0))
      {
        dialog.tv_name.setText(((CommentEntity.ListBean)list.get(0)).getBrandName());
        dialog.tv_number.setText("内容（" + ((CommentEntity.ListBean)list.get(0)).getCommentCount() + ")");
        List<CommentsBean> comments = ((CommentEntity.ListBean)list.get(0)).getComments();
        // Page 1 replaces the list, as on a refresh; later pages append to it.
        if (dialog.pageNo == 1) {
          dialog.adapter.clear();
        }
        dialog.adapter.addAll(comments);
        dialog.adapter.notifyDataSetChanged();
      }
    }
    else if (dialog.pageNo == 1)
    {
      dialog.tv_number.setText("暂无内容");
      if (!TextUtils.isEmpty(dialog.defaultName)) {
        dialog.tv_name.setText(dialog.defaultName);
      }
    }
    // Reached whether or not data came, so the load-more footer stops loading either way.
    dialog.refreshLayout.finishLoadMore();
  }
  
  @Override
  public void onApiFailed(String message, int code)
  {
    if (this == null) {
      Guard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    super.onApiFailed(message, code);
    Log.e("CommentsDialog", "  getCommentsList  onApiFailed message======" + message);
    dialog.refreshLayout.finishLoadMore();
  }
}
