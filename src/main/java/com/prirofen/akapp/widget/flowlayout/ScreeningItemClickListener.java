/*
 * Toggles one screening tag on tap. It flips the item's choose flag, copies that flag onto the
 * TextView's selected state, and adds or removes the id in the layout's mCurrentList. It then
 * notifies FlowTabClickListener.
 */
package com.prirofen.akapp.widget.flowlayout;

import android.view.View;
import android.widget.TextView;

import com.prirofen.akapp.api.entity.BrandScreeningItem;

class ScreeningItemClickListener implements View.OnClickListener{
    ScreeningFlowLayout screeningFlowLayout;
    BrandScreeningItem data;
    TextView label;
    @Override
    public void onClick(View view) {
        data.setChoose(!data.isChoose());
        label.setSelected(data.isChoose());
        if(data.isChoose()){
            // Assumes refreshData has already created mCurrentList, which holds because
            // refreshData builds these listeners.
            screeningFlowLayout.mCurrentList.add(data.getId());
        }else{
            if(screeningFlowLayout.mCurrentList!=null){
                if(screeningFlowLayout.mCurrentList.contains(data.getId())){
                    screeningFlowLayout.mCurrentList.remove(data.getId());
                }
            }
        }
        if (screeningFlowLayout.flowTabClickListener != null) {
            screeningFlowLayout.flowTabClickListener.flowLabel(data);
        }
    }
}
