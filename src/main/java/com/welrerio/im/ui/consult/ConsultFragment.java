/*
 * Loads and shows one tab of the consult dialog. The dialog passes every request field, plus the
 * tab's header, footer and empty text, through the fragment's arguments. onViewCreated starts
 * load, which queries consult data on an io thread and hands the result to show on the main
 * thread. show rebuilds the items list in order: header, typed rows parsed from JSON, an empty row
 * when none parsed, then footer. It then notifies the adapter made in onCreateView.
 */
package com.welrerio.im.ui.consult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.akc.api.APIService;
import com.welrerio.im.akc.api.request.smart.ConsultDataPageListReq;
import com.welrerio.im.akc.api.response.smart.BaseConsultDataResp;
import com.welrerio.im.akc.api.response.smart.ConsultPageListData;
import com.welrerio.im.basic.protocol.IMLogger;
import com.welrerio.im.ui.R;
import com.welrerio.im.ui.consult.adapter.BaseConsultAdapter;
import com.welrerio.im.ui.consult.entity.ConsultAfterOrderInfo;
import com.welrerio.im.ui.consult.entity.ConsultEmptyBean;
import com.welrerio.im.ui.consult.entity.ConsultFooterBean;
import com.welrerio.im.ui.consult.entity.ConsultHeaderBean;
import com.welrerio.im.ui.consult.entity.ConsultOrderInfo;
import com.welrerio.im.ui.consult.entity.ConsultProductInfo;
import com.welrerio.im.ui.consult.entity.ItemData;
import com.welrerio.im.ui.dialog.BaseConsultDialog;
import com.bridalix.arch.net.protocol.exception.MXNetException;
import com.bridalix.arch.net.protocol.rx.MXNetObserver;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One tab of the consult dialog: its head rows, the user's orders, after-sale orders or products
 * the tab lists, and its footer, or its empty text when it lists nothing. Picking a row sends it
 * into the chat and closes the dialog.
 */
public class ConsultFragment extends Fragment {
    private static final String TAG = "ConsultFragment";

    /**
     * Lets the owner close the dialog when a row is picked. It is read only at pick time, so
     * setListener may run before the view exists.
     */
    public interface DialogListener {
        void dismiss();
    }

    private DialogListener listener;
    /**
     * show refills this list in place rather than replacing it, then notifies the adapter that was
     * given it.
     */
    private final List<ItemData> items = new ArrayList<>();
    private BaseConsultAdapter adapter;

    public static ConsultFragment newInstance() {
        return new ConsultFragment();
    }

    public ConsultFragment setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // With a null listener, the pick callback here does nothing.
        adapter = new BaseConsultAdapter(items, dataBean -> {
            if (listener != null) {
                listener.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after onCreateView has built the adapter, because show writes to it.
        load();
    }

    private void load() {
        // requireArguments throws when no arguments were set, so the dialog must set them before
        // the view is created.
        Bundle args = requireArguments();
        ConsultDataPageListReq req = new ConsultDataPageListReq()
                .setLocationType(args.getString(BaseConsultDialog.LOCATION_TYPE))
                .setBusinessId(args.getString(BaseConsultDialog.BUSINESS_ID))
                .setAkid(args.getString(BaseConsultDialog.AK_ID))
                .setType(args.getString(BaseConsultDialog.CLUE_TYPE))
                .setTabId(args.getString(BaseConsultDialog.TAB_ID))
                .setTwoOrderNo(args.getString(BaseConsultDialog.TWO_ORDER_NO))
                .setOrderSource(args.getString(BaseConsultDialog.ORDER_SOURCE))
                .setBizType(args.getString(BaseConsultDialog.BIZ_TYPE))
                .setWebChannel(APIService.getInstance().getWebChannel());
        APIService.getInstance().getCsApi().queryConsultData(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MXNetObserver<ConsultPageListData>() {
                    @Override
                    public void onSuccess(@Nullable ConsultPageListData data) {
                        // A null response is treated like an empty list, so the tab still shows
                        // its header, empty text and footer.
                        show(args, data == null ? null : data.list);
                    }

                    @Override
                    public void onFailed(@NonNull MXNetException e) {
                        IMLogger.e(TAG, "load failed!", e);
                        // After logging, a failed request falls back to the same rows as an empty
                        // result.
                        show(args, null);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private void show(Bundle args, @Nullable List<ConsultPageListData.TypeBean> list) {
        items.clear();
        // The header is read back as a serialized ArrayList; an empty one adds no header row.
        ArrayList<BaseConsultDataResp.TabHeaderDTO> header = (ArrayList<BaseConsultDataResp.TabHeaderDTO>) args.getSerializable(BaseConsultDialog.HEADER_DATA);
        if (header != null && !header.isEmpty()) {
            items.add(new ConsultHeaderBean(header));
        }
        Gson gson = new Gson();
        // rows counts only parsed data rows, not header or footer. A tab with a header but no data
        // still gets the empty row.
        int rows = 0;
        if (list != null) {
            for (ConsultPageListData.TypeBean bean : list) {
                // Maps the row type to its entity class. Any other type gives null, and that bean
                // is skipped.
                Class<? extends ItemData> type = bean.type == ItemData.TYPE_ORDER ? ConsultOrderInfo.class
                        : bean.type == ItemData.TYPE_AFTER_ORDER ? ConsultAfterOrderInfo.class
                        : bean.type == ItemData.TYPE_GOODS ? ConsultProductInfo.class : null;
                if (type != null && bean.value != null) {
                    // Gson parses each bean's value into the chosen class.
                    items.add(gson.fromJson(bean.value, type));
                    rows++;
                }
            }
        }
        // For example, three beans, one of an unknown type and one with a null value, give rows =
        // 1, so no empty row is added.
        if (rows == 0) {
            items.add(new ConsultEmptyBean(args.getString(BaseConsultDialog.EMPTY_DESC)));
        }
        BaseConsultDataResp.TabFooterDTO footer = (BaseConsultDataResp.TabFooterDTO) args.getSerializable(BaseConsultDialog.FOOTER_DATA);
        if (footer != null) {
            items.add(new ConsultFooterBean(footer));
        }
        // A full refresh, since header, rows and footer may all differ from the last call.
        adapter.notifyDataSetChanged();
    }
}
