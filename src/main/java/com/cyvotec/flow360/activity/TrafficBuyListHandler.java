/*
 * Applies results from the list-loading tasks to TrafficBuyList: what 0 and 601 reload the whole
 * product list from Flow360Dao, 1 appends the next page, and 5 ends a failed load-more. The other
 * codes rebuild the flow-size popup (100, 200), refresh the size grid (101 to 103), or reset the
 * filter statics and reload (200, 700). Most state lives in TrafficBuyList static fields shared
 * with the worker tasks, and pageFlag ties this class to the offset arithmetic in
 * TrafficListLoadTask.
 */
package com.cyvotec.flow360.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.cyvotec.flow360.R;
import com.cyvotec.flow360.adapter.TrafficBuyAdapter;
import com.cyvotec.flow360.data.Flow360Dao;
import com.cyvotec.flow360.util.PreferenceStore;

import java.util.List;

// 处理流量列表页面的加载结果与筛选条件刷新
class TrafficBuyListHandler extends Handler
{
    final TrafficBuyList owner;

    TrafficBuyListHandler(TrafficBuyList owner)
    {
        this.owner = owner;
    }


    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        List items = (List) msg.obj;
        switch (msg.what)
        {
            case 0:
            {
                // Sent by TrafficListLoadTask when a first-page request returned true; pageFlag 1
                // means the next load-more asks for offset 20, just after the 20 rows of the first
                // page.
                owner.productList.finishLoadMore(true);
                owner.pageFlag = 1;
                owner.productItems = Flow360Dao.getProducts(owner, "");
                owner.productAdapter.products = owner.productItems;
                // -1 clears the adapter's currentShowPosition so no position from the old list
                // carries over.
                owner.productAdapter.currentShowPosition = -1;
                owner.productAdapter.notifyDataSetChanged();
                Log.d("flow360", "isSuccessLoadTrafficList:-------1-" + owner.isLoading);
                // The final true marks a full reload; case 1 passes false with only the number of
                // newly added rows.
                owner.productList.updateFooter(owner.productItems.size(), owner.isLoading, true);
                break;
            }
            case 5:
            {
                // Sent when the first-page request returned false; finishLoadMore gets false and
                // the product list is left as it was.
                owner.productList.finishLoadMore(false);
                break;
            }
            case 100:
            {
                // Rebuilds the size options for the current operators and type, then the size
                // popup.
                owner.loadSizeOptions(TrafficBuyList.selectedOperators, TrafficBuyList.selectedType);
                owner.initFlowSizePopup();
                break;
            }
            case 200:
            {
                // Picks the operator name at unusedIndex; the reset below runs only when
                // saveSelectionIfChanged returns true for it under key_select_operators.
                TrafficBuyList.selectedOperators = TrafficBuyList.operatorNames[TrafficBuyList.unusedIndex];
                if (owner.saveSelectionIfChanged(TrafficBuyList.selectedOperators, "key_select_operators"))
                {
                    Log.d("", "user_operators:" + TrafficBuyList.selectedOperators);

                    // A new operator voids the old filters, so the size map, size badge, default
                    // id, size, seller and unusedSelection are all cleared before the list
                    // reloads.
                    TrafficBuyList.sizeSelectMap.clear();
                    owner.sizeBadge.setVisibility(View.GONE);
                    TrafficBuyList.defaultId = "";
                    TrafficBuyList.selectedSize = "";
                    TrafficBuyList.selectedSeller = "";
                    TrafficBuyList.unusedSelection = "";
                    owner.orderByText.setText("");
                    owner.resetRegionButtons(owner.allRegionButton, owner.countryButton, owner.provinceButton, owner.provinceSmallButton, TrafficBuyList.userTel);
                    owner.resetSellerButtons(owner.sellerAllButton, owner.sellerPublicButton, owner.sellerPrivateButton);
                    // Only a user with userId above 0 and a bound number gets the region filter
                    // "35," plus the number's province id, e.g. province id 12 gives "35,12";
                    // otherwise there is no region filter.
                    if (owner.userId > 0 && TrafficBuyList.userTel.length() > 0)
                    {
                        TrafficBuyList.defaultProvinceId = Flow360Dao.getProvinceId(owner, TrafficBuyList.userTel) + "";
                        TrafficBuyList.selectedUse = "35," + TrafficBuyList.defaultProvinceId;
                    }
                    else
                    {
                        TrafficBuyList.selectedUse = "";
                    }

                    // Persisted as region and seller joined by a comma; with the seller just
                    // cleared this is e.g. "35,12," or only ",".
                    PreferenceStore.putString(owner, "property_name", "key_select_select", TrafficBuyList.selectedUse + "," + TrafficBuyList.selectedSeller);
                    owner.refreshProducts(false);
                    PreferenceStore.putString(owner, "property_name", "key_select_size", TrafficBuyList.selectedSize);
                }
                // Runs whether or not the operator changed, so the size popup always follows the
                // current operator.
                owner.loadSizeOptions(TrafficBuyList.selectedOperators, TrafficBuyList.selectedType);
                owner.initFlowSizePopup();

                break;
            }
            case 101:
            {
                // Cases 101 and 102 set isSizeAgain true and false; each of 101 to 103 sets the
                // grid adapter again after notifyDataSetChanged, which makes the grid rebuild its
                // cells.
                TrafficBuyList.isSizeAgain = true;
                // Restores the select-all button to its ellipse background and title_first text
                // colour.
                owner.selectAllButton.setBackgroundDrawable(owner.getResources().getDrawable(R.drawable.ellipse_icon));
                owner.selectAllButton.setTextColor(owner.getResources().getColor(R.color.title_first));
                owner.sizeAdapter.notifyDataSetChanged();
                owner.sizeGrid.setAdapter(owner.sizeAdapter);
                Log.d("", "重置------isAgain=" + TrafficBuyList.isSizeAgain);
                break;
            }
            case 102:
            {
                TrafficBuyList.isSizeAgain = false;

                owner.sizeAdapter.notifyDataSetChanged();
                owner.sizeGrid.setAdapter(owner.sizeAdapter);
                Log.d("", "完成--------isAgain=" + TrafficBuyList.isSizeAgain);
                break;
            }
            case 103:
            {
                owner.sizeAdapter.notifyDataSetChanged();
                owner.sizeGrid.setAdapter(owner.sizeAdapter);
                break;
            }
            case 1:
            {
                System.out.println("TrafficBuyList.LOAD case AutoListView.LOAD:");
                //保留原来的滚动条位置
                owner.productList.resetLoading();
                // Row count before the append, so the footer can be told how many rows this page
                // added.
                int itemCount = owner.productItems.size();
                // Matches the end of the page just fetched: TrafficListLoadTask asked for 10 rows
                // from offset 10*(pageFlag-1)+20, so with pageFlag 1 that request started at 20
                // and the value read here is 30, their sum.
                int offset = 10 * owner.pageFlag + 20;
                owner.productItems = Flow360Dao.getProducts(owner, "" + offset);
                int newItemCount = owner.productItems.size();
                owner.productAdapter.products = owner.productItems;
                owner.productAdapter.notifyDataSetChanged();
                Log.d("flow360", "isSuccessLoadTrafficList:-------2-" + owner.isLoading);
                owner.productList.updateFooter(newItemCount - itemCount, owner.isLoading, false);
                // Incremented only after the read so the next load-more request starts where this
                // page ended.
                owner.pageFlag += 1;
                break;
            }
            case 601://获得流量列表成功
                // Sent by TrafficListRefreshTask whether or not its request succeeded, so the
                // loader is always dismissed and the list reread from the local store.
                owner.loader.dismiss();
                owner.productItems = Flow360Dao.getProducts(owner, "");
                System.out.println("listproducts.size()-------2--:" + owner.productItems.size());
                // A negative userId means no card type name; 0 and above read the card type from
                // Flow360Dao, unlike cases 200 and 700, which need userId above 0.
                if (owner.userId < 0)
                {
                    owner.cardTypeName = "";
                }
                else
                {
                    owner.cardTypeName = Flow360Dao.getCardType(owner, owner.userId).getName();
                }
                // The adapter is created on the first result and reused afterwards, only swapping
                // its product list.
                if (owner.productAdapter == null)
                {
                    owner.productAdapter = new TrafficBuyAdapter(owner, owner.productItems, owner.cardTypeName, owner.userId);
                    owner.productList.setAdapter(owner.productAdapter);
                }
                else
                {
                    owner.productAdapter.products = owner.productItems;
                    owner.productAdapter.notifyDataSetChanged();
                }

                int count = owner.productItems.size();
                Log.d("flow360", "isSuccessLoadTrafficList:-------0-" + owner.isLoading);
                owner.productList.updateFooter(count, owner.isLoading, true);
                break;
            case 700://设置界面
                TrafficBuyList.defaultId = "";
                TrafficBuyList.selectedSize = "";
                TrafficBuyList.selectedSeller = "";
                TrafficBuyList.unusedSelection = "";

                // Operators default to the bound number's operators when known; otherwise the
                // filter is empty and the label takes the pop_text_title colour.
                if (TrafficBuyList.userTelOperators.length() > 0)
                {
                    TrafficBuyList.selectedOperators = TrafficBuyList.userTelOperators;
                    owner.operatorsText.setText(TrafficBuyList.userTelOperators);
                }
                else
                {
                    TrafficBuyList.selectedOperators = "";
                    owner.operatorsText.setText("");
                    owner.operatorsText.setTextColor(owner.getResources().getColor(R.color.pop_text_title));
                }
                owner.orderByText.setText("");
                owner.resetRegionButtons(owner.allRegionButton, owner.countryButton, owner.provinceButton, owner.provinceSmallButton, TrafficBuyList.userTel);
                owner.resetSellerButtons(owner.sellerAllButton, owner.sellerPublicButton, owner.sellerPrivateButton);
                // Same region rule as case 200; unlike case 200, this path does not clear
                // sizeSelectMap or persist key_select_size, and it reloads before saving
                // key_select_select.
                if (owner.userId > 0 && TrafficBuyList.userTel.length() > 0)
                {
                    TrafficBuyList.defaultProvinceId = Flow360Dao.getProvinceId(owner, TrafficBuyList.userTel) + "";
                    TrafficBuyList.selectedUse = "35," + TrafficBuyList.defaultProvinceId;
                }
                else
                {
                    TrafficBuyList.selectedUse = "";
                }
                owner.refreshProducts(false);//动态筛选条件
                PreferenceStore.putString(owner, "property_name", "key_select_select", TrafficBuyList.selectedUse + "," + TrafficBuyList.selectedSeller);
                break;
            default:
                break;
        }
    }
}
