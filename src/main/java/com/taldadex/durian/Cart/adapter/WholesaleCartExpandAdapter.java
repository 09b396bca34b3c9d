/*
 * Feeds a two-level expandable cart list in which each group is a shop (CartInfo.DataBean) and
 * each child is one of that shop's items. getGroupView binds the shop name, its check box and a
 * "(selected/total)" counter. getRealChildView builds a fresh row for every item and binds its
 * title, formatted price, quantity, JSON options, image and status overlays. Clicks are not
 * handled here: they are forwarded with group and child positions to listeners registered through
 * the setters. The cart list is shared with the caller by reference, and removeGroup changes it in
 * place.
 */
package com.taldadex.durian.Cart.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.taldadex.durian.Cart.callback.OnClickAddCloseListenter;
import com.taldadex.durian.Cart.callback.OnClickDeleteListenter;
import com.taldadex.durian.Cart.callback.OnClickListenterModel;
import com.taldadex.durian.Cart.callback.OnViewItemClickListener;
import com.taldadex.durian.Cart.entity.CartInfo;
import com.taldadex.durian.Cart.widget.AnimatedExpandableListView;
import com.taldadex.durian.Cart.widget.ZQRoundOvalImageView;
import com.taldadex.durian.MMUtil;
import com.taldadex.durian.R;
import com.taldadex.durian.util.TranslateViewModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WholesaleCartExpandAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    private Context context;//上下文
    private ListView listView;
    private List<CartInfo.DataBean> list;
    /**
     * Counter TextViews from group rows, indexed by group position; getGroupView(int) reads them
     * back by that index.
     */
    private List<View> groupViewList;
    private TranslateViewModel viewModel;
    private LifecycleOwner lifecycleOwner;

    /**
     * Stores the caller's list itself rather than a copy, so removals made here or by the caller
     * are seen by both.
     */
    public WholesaleCartExpandAdapter(Context context, ListView listView,
                                      List<CartInfo.DataBean> list, TranslateViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this.context = context;
        this.listView = listView;
        this.list = list;
        this.groupViewList = new ArrayList<>();
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes straight into the shop's item list, so an out-of-range position throws instead
        // of returning null.
        return list.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return list.get(groupPosition).getItems().size();
    }

    @Override
    public View getRealChildView(final int groupPosition, final int position, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        if(isLastChild){
            view = LayoutInflater.from(context).inflate(R.layout.cart_list_child_last_item, null);
            view.setPadding(0,0,0,15);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.cart_list_child_item, null);
            view.setPadding(0,0,0,0);
        }

        MMUtil.e_log("getRealChildView groupPosition :: "+ groupPosition);
        MMUtil.e_log("getRealChildView position :: "+ position);
        // The holder keeps groupPosition and position so its add and close buttons can report
        // which item was tapped.
        final ChildViewHolder childViewHolder = new ChildViewHolder(view,groupPosition, position);

        childViewHolder.textView.setText(list.get(groupPosition).getItems().get(position).getTitle());
        childViewHolder.checkBox.setChecked(list.get(groupPosition).getItems().get(position).ischeck());
        // The pattern groups thousands and prints up to eight fraction digits with no trailing
        // zeros: "12500" gives "12,500" and "1234.50" gives "1,234.5". A null or non-numeric price
        // makes parseDouble throw, and nothing here catches it.
        DecimalFormat df = new DecimalFormat("#,###.########");
        String strPrice = df.format(Double.parseDouble(list.get(groupPosition).getItems().get(position).getQuantityPrice()));
        childViewHolder.tvMoney.setText(strPrice+"원");
        childViewHolder.btnNum.setText(list.get(groupPosition).getItems().get(position).getNum()+"");

        // Option rows are shown only when getContent is non-empty, but they are parsed from
        // getOptionJsonData. Each array element must be an object with "key" and "value".
        if (list.get(groupPosition).getItems().get(position).getContent() != null
                && list.get(groupPosition).getItems().get(position).getContent().length()>0) {
            try {
                JSONArray jsonArray = new JSONArray(list.get(groupPosition).getItems().get(position).getOptionJsonData());
                // One inflated key/value row per array element; if parsing fails partway, the rows
                // already added stay and the stack trace is printed.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jSONObject = new JSONObject(jsonArray.getJSONObject(i).toString());
                    View childOptionView = LayoutInflater.from(context).inflate(R.layout.cart_list_child_option_item, null);
                    childViewHolder.item_chlid_content_layout.addView(childOptionView);

                    TextView item_chlid_option_key = (TextView) childOptionView.findViewById(R.id.item_chlid_option_key);
                    TextView item_chlid_option_value = (TextView) childOptionView.findViewById(R.id.item_chlid_option_value);

                    item_chlid_option_key.setText( jSONObject.getString( "key"));
                    item_chlid_option_value.setText(jSONObject.getString( "value" ));
                }
            } catch (Exception E){
                E.printStackTrace();
            }
        }

        childViewHolder.zqRoundOvalImageView.setType(1);
        childViewHolder.zqRoundOvalImageView.setRoundRadius(15);

        // The default icon shows while the image loads and again if the load fails.
        Glide.with(context).load(list.get(groupPosition).getItems().get(position).getImage())
                .placeholder(R.mipmap.ic_default)
                .error(R.mipmap.ic_default)
                .into(childViewHolder.zqRoundOvalImageView);

        // The three overlays are set independently, so an item that is unused, inactive and out of
        // stock shows all three at once.
        if(list.get(groupPosition).getItems().get(position).isISUSED()==true){
            childViewHolder.item_chlid_image_dim_layout.setVisibility(View.GONE);
        } else {
            childViewHolder.item_chlid_image_dim_layout.setVisibility(View.VISIBLE);
        }

        if(list.get(groupPosition).getItems().get(position).isACTIVE()==true){
            childViewHolder.item_chlid_image_dim3_layout.setVisibility(View.GONE);
        } else {
            childViewHolder.item_chlid_image_dim3_layout.setVisibility(View.VISIBLE);
        }

        if(list.get(groupPosition).getItems().get(position).isOutofStock()==true){
            childViewHolder.item_chlid_image_dim2_layout.setVisibility(View.VISIBLE);
        }else{
            childViewHolder.item_chlid_image_dim2_layout.setVisibility(View.GONE);
        }

        // Reports the box's state after the tap; the adapter does not write it back to the item,
        // so the listener has to update the data and refresh.
        childViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListenterModel.onItemClick(childViewHolder.checkBox.isChecked(), v,groupPosition,position);
            }

        });

        childViewHolder.item_chlid_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickDeleteListenter.onItemClick(v,groupPosition,position);
            }

        });

        // Tapping the title or the image both go to onItemViewClick with the same positions.
        childViewHolder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListenterModel.onItemViewClick(v, groupPosition,position);
            }

        });

        childViewHolder.zqRoundOvalImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickListenterModel.onItemViewClick(v, groupPosition,position);
            }

        });

        return view;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * These stay null until their setters run, and the click handlers call them without checking,
     * so each one must be set before the user can tap the matching control.
     */
    private OnViewItemClickListener mOnItemClickListener = null;
    private OnClickListenterModel onClickListenterModel = null;
    private OnClickDeleteListenter onClickDeleteListenter = null;
    private OnClickAddCloseListenter onClickAddCloseListenter = null;

    public  void setOnItemClickListener(OnViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public  void setOnClickListenterModel(OnClickListenterModel onClickListenterModel) {
        this.onClickListenterModel = onClickListenterModel;
    }

    public  void setOnClickDeleteListenter(OnClickDeleteListenter onClickDeleteListenter) {
        this.onClickDeleteListenter = onClickDeleteListenter;
    }

    public  void setOnClickAddCloseListenter(OnClickAddCloseListenter onClickAddCloseListenter) {
        this.onClickAddCloseListenter = onClickAddCloseListenter;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null or empty list both report zero groups.
        if (list != null && list.size()>0) {
            return list.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group's position doubles as its id.
        return  groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Items after the removed group move down one position, and notifyDataSetChanged makes the
     * list bind them again under their new positions.
     */
    public void removeGroup(int groupPosition)
    {
        Log.v("Adapter", "Removing group" + groupPosition);
        list.remove(groupPosition);
        notifyDataSetChanged();
    }

    /**
     * Returns the counter TextView saved for that position by the last getGroupView call that
     * bound it.
     */
    public View getGroupView(int groupPosition)
    {
        return groupViewList.get(groupPosition);
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Group rows are recycled: a new row is inflated only when none is offered, and its
        // ViewHolder is kept as the view tag for later reuse.
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.cart_list_group_item, null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }

        // The first shop hides the top bar text.
        if(groupPosition==0) viewHolder.textTopBar.setVisibility(View.GONE);
        // An expanded group gets the first background and no bottom padding so it runs into its
        // children; a collapsed one gets the other background and 5px of bottom padding.
        if(isExpanded){
            viewHolder.item_group_topbar_layout.setBackgroundResource(R.drawable.rectangle_corner_4_type_1);
            convertView.setPadding(0,5,0,0);
        } else {
            viewHolder.item_group_topbar_layout.setBackgroundResource(R.drawable.rectangle_corner_4_type_1_1);
            convertView.setPadding(0,5,0,5);
        }



        CartInfo.DataBean dataBean = (CartInfo.DataBean) getGroup(groupPosition);
        viewHolder.textView.setText(dataBean.getShop_name());
        MMUtil.e_log("groupPosition :: "+ groupPosition);
        MMUtil.e_log("groupPosition :: "+ dataBean.getShop_name());
        viewHolder.checkBox.setChecked(dataBean.ischeck());

        // Appends the counter, then puts it at index groupPosition. For a first bind of group 0 on
        // an empty list, add makes the size 1 and set replaces index 0.
        groupViewList.add(viewHolder.shop_check_cnt);
        groupViewList.set(groupPosition, viewHolder.shop_check_cnt);

        // Counts checked items in this shop; with 3 items of which 2 are checked, the label reads
        // "(2/3)".
        int selCnt = 0;
        for (int i=0;i<dataBean.getItems().size();i++) {
            if (dataBean.getItems().get(i).ischeck()) {
                selCnt++;
            }
        }

        // setGroupCnt also calls notifyDataSetChanged, so every group bind asks the list to
        // refresh again.
        setGroupCnt(getRealChildrenCount(groupPosition), selCnt, viewHolder.shop_check_cnt);

        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the group box's new state; the listener is expected to check or clear the
                // shop's items.
                mOnItemClickListener.onItemClick(viewHolder.checkBox.isChecked(), v,groupPosition);
            }

        });

        viewHolder.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isExpanded is the value captured when this row was bound, so the listener
                // decides whether to expand or collapse from that.
                mOnItemClickListener.onGroupItemClick(v, groupPosition, isExpanded);
            }

        });

        viewHolder.item_group_topbar_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mOnItemClickListener.onGroupItemClick(v, groupPosition, isExpanded);
            }

        });

        return  convertView;
    }

    /**
     * Writes the label as "(selected/total)", for example "(0/4)" when nothing is checked.
     */
    public void setGroupCnt(int groupCnt, int selCnt, TextView shop_check_cnt) {
        shop_check_cnt.setText("("+selCnt+"/"+groupCnt+")");
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Holds the group row's widgets so recycled rows skip repeated findViewById lookups.
     */
    class ViewHolder{
        TextView textView; // 店鋪
        CheckBox checkBox;
        TextView textTopBar;
        TextView shop_check_cnt;
        LinearLayout item_group_topbar_layout;
        public  ViewHolder(View convertView){
            textView = (TextView) convertView.findViewById(R.id.shop_name);
            checkBox=(CheckBox) convertView.findViewById(R.id.check_box);
            textTopBar=(TextView) convertView.findViewById(R.id.item_group_topbar);
            shop_check_cnt=(TextView) convertView.findViewById(R.id.shop_check_cnt);
            item_group_topbar_layout = (LinearLayout) convertView.findViewById(R.id.item_group_topbar_layout);
        }

    }

    /**
     * Handles the add and close buttons itself, since it knows the positions they belong to.
     */
    class ChildViewHolder implements View.OnClickListener {
        private int groupPosition;
        private int position;
        private ZQRoundOvalImageView zqRoundOvalImageView;
        private TextView textView;//描述
        private TextView tvMoney;//价格
        private CheckBox checkBox;
        private Button btnAdd;
        private ImageView item_chlid_delete;
        private Button btnClose;
        private Button btnNum;
        private View frontView;
        private LinearLayout item_chlid_content_layout;
        private RelativeLayout item_chlid_image_dim_layout;
        private RelativeLayout item_chlid_image_dim2_layout;
        private RelativeLayout item_chlid_image_dim3_layout;
        private TextView item_chlid_option_value;
        private TextView item_chlid_option_key;

        public ChildViewHolder(View convertView, int groupPosition, int position) {
            this.groupPosition = groupPosition;
            this.position = position;
            zqRoundOvalImageView = (ZQRoundOvalImageView) convertView.findViewById(R.id.item_chlid_image);
            textView = (TextView) convertView.findViewById(R.id.item_chlid_name);
            checkBox = (CheckBox) convertView.findViewById(R.id.item_chlid_check);
            item_chlid_delete = (ImageView) convertView.findViewById(R.id.item_chlid_delete);
            frontView = convertView.findViewById(R.id.id_front);
            tvMoney = (TextView) convertView.findViewById(R.id.item_chlid_money);

            btnAdd = (Button) convertView.findViewById(R.id.item_chlid_add);
            item_chlid_content_layout = (LinearLayout) convertView.findViewById(R.id.item_chlid_content_layout);
            btnAdd.setOnClickListener(this);
            btnNum = (Button) convertView.findViewById(R.id.item_chlid_num);
            btnClose = (Button) convertView.findViewById(R.id.item_chlid_close);
            btnClose.setOnClickListener(this);

            item_chlid_image_dim_layout = (RelativeLayout) convertView.findViewById(R.id.item_chlid_image_dim_layout);
            item_chlid_image_dim2_layout = (RelativeLayout) convertView.findViewById(R.id.item_chlid_image_dim2_layout);
            item_chlid_image_dim3_layout = (RelativeLayout) convertView.findViewById(R.id.item_chlid_image_dim3_layout);
        }

        @Override
        public void onClick(View v) {
            // Add sends 2 and close sends 1, together with the quantity currently shown on btnNum.
            // With a shown quantity of 3, tapping add calls onItemClick(v, 2, group, position, 3)
            // and leaves the new amount to the listener. Text that is not an integer makes
            // Integer.valueOf throw.
            int id = v.getId();
            if (id == R.id.item_chlid_add) {
                onClickAddCloseListenter.onItemClick(v,2,groupPosition, position,Integer.valueOf(btnNum.getText().toString()));
            } else if (id == R.id.item_chlid_close) {
                onClickAddCloseListenter.onItemClick(v,1,groupPosition, position,Integer.valueOf(btnNum.getText().toString()));
            }
        }
    }
}
