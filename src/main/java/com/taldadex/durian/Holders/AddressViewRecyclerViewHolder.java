/*
 * Binds one address record to a recycler-view row, building the title, recipient and address texts
 * as small HTML strings and rendering them through Html.fromHtml. The base-info badge is hidden or
 * shown by comparing the record's default-address value with the app's configured default-address
 * code. The address body uses one ordering for the configured home country and a comma-separated
 * ordering for others. A tap is debounced against a last-click time stored on the application
 * object and then forwarded with the bound item to the optional listener.
 */
package com.taldadex.durian.Holders;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.DataModule.DataItemTypeAddressData;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

public class AddressViewRecyclerViewHolder extends GenericViewHolder<DataItemTypeAddressData> implements View.OnClickListener {

    // components

    private TextView address_view_recycler_view_holder_titleview;
    private FrameLayout address_view_recycler_view_holder_base_info;
    private TextView address_view_recycler_view_holder_address_info_area_recipient;
    private TextView address_view_recycler_view_holder_address_info_area_address;

    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself; the listener
     * is assigned only after the constructor returns, so it is still null during
     * initRecyclerViewHolder.
     */
    public static AddressViewRecyclerViewHolder newInstance(ViewGroup parent, Context context, boolean isStaticViewHolder, GenericViewHolderListener genericViewHolderListener) {

        View v = LayoutInflater.from(context).inflate(R.layout.address_view_recycler_view_holder, parent, false);
        AddressViewRecyclerViewHolder addressViewRecyclerViewHolder = new AddressViewRecyclerViewHolder(v, context, isStaticViewHolder);
        addressViewRecyclerViewHolder.genericViewHolderListener = genericViewHolderListener;

        return addressViewRecyclerViewHolder;

    }

    public AddressViewRecyclerViewHolder(View itemView, Context context, boolean isStaticViewHolder) {

        super(itemView, context, isStaticViewHolder);
        itemView.setTag("HOLDER");
        itemView.setOnClickListener( this );
        initRecyclerViewHolder(itemView);

    }

    @Override
    protected void initRecyclerViewHolder(View holderView) {

        this.address_view_recycler_view_holder_titleview = (TextView)holderView.findViewById(R.id.address_view_recycler_view_holder_titleview);
        this.address_view_recycler_view_holder_base_info = (FrameLayout)holderView.findViewById(R.id.address_view_recycler_view_holder_base_info);
        // Starts hidden; setViewHolder decides the badge's real visibility on every bind.
        this.address_view_recycler_view_holder_base_info.setVisibility(View.GONE);

        this.address_view_recycler_view_holder_address_info_area_recipient = (TextView)holderView.findViewById(R.id.address_view_recycler_view_holder_address_info_area_recipient);
        this.address_view_recycler_view_holder_address_info_area_address = (TextView)holderView.findViewById(R.id.address_view_recycler_view_holder_address_info_area_address);

    }

    @Override
    public void setBindViewHolder(DataItemTypeAddressData holderItem, boolean isSelectedViewHolder) {

        // Non-static holders are refilled on every bind, while static holders are filled only
        // while isWorkSetViewHolder is false, which setViewHolder sets to true, so later binds of
        // a static holder leave the first content in place.
        if( this.isStaticViewHolder == false ) {
            setViewHolder( holderItem, isSelectedViewHolder );
        }
        else if( this.isWorkSetViewHolder == false ) {
            setViewHolder( holderItem, isSelectedViewHolder );
        }

    }

    @Override
    public void setViewHolder(DataItemTypeAddressData holderItem, boolean isFocused ) {

        this.holderItem = holderItem;

        // The badge is hidden when the record's default-address value matches the app's
        // ADDRESS_DEFAULT_ADDRESS code, falling back to "NONE-DEFAULTED", and shown for every
        // other value.
        if( holderItem.getDefaultAddress() == ((MainApplication)mContext).getAppCodeData().getAddress().getCode(ApplicationCommonData.ADDRESS_DEFAULT_ADDRESS, "NONE-DEFAULTED") ) {
            this.address_view_recycler_view_holder_base_info.setVisibility(View.GONE);
        }
        else {
            this.address_view_recycler_view_holder_base_info.setVisibility(View.VISIBLE);
        }

        StringBuilder titleBuilder = new StringBuilder();
        titleBuilder.append(holderItem.getTitle());

        StringBuilder recipientBuilder = new StringBuilder();

        // Blank or whitespace-only fields are skipped, so recipient "R" with phone "P" gives
        // "<b>R</b> | <b>P</b>", and phone "P" alone gives "<b>P</b>" with no separator.
        if( holderItem.getRecipient() != null && holderItem.getRecipient().trim().equals("") == false ) {
            recipientBuilder.append("<b>");
            recipientBuilder.append(holderItem.getRecipient());
            recipientBuilder.append("</b>");
        }

        if( (holderItem.getRecipient() != null && holderItem.getRecipient().trim().equals("") == false) &&
            (holderItem.getPhone() != null && holderItem.getPhone().trim().equals("") == false) ) {
            recipientBuilder.append(" | ");
        }

        if( holderItem.getPhone() != null && holderItem.getPhone().trim().equals("") == false ) {
            recipientBuilder.append("<b>");
            recipientBuilder.append(holderItem.getPhone());
            recipientBuilder.append("</b>");
        }

        StringBuilder bodyBuilder = new StringBuilder();

        // When the country matches the configured country code (default "KR"), parts run city,
        // province, street, optional street, each followed by a space, with the postal code on a
        // new line: city "A", province "B", street "C", postal "1" gives "A B C <br>1".
        if( holderItem.getCountry() == ((MainApplication)mContext).getAppCodeData().getConfigData().getCode( ApplicationCommonData.CONFIG_COUNTRY, "KR" ) ) { // Code By Country -

            if( holderItem.getCity() != null && holderItem.getCity().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getCity());
                bodyBuilder.append(" ");
            }

            if( holderItem.getProvince() != null && holderItem.getProvince().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getProvince());
                bodyBuilder.append(" ");
            }

            if( holderItem.getStreetAddress() != null && holderItem.getStreetAddress().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getStreetAddress());
                bodyBuilder.append(" ");
            }

            if( holderItem.getStreetAddressOptional() != null && holderItem.getStreetAddressOptional().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getStreetAddressOptional());
                bodyBuilder.append(" ");
            }

            if( holderItem.getPostalCode() != null && holderItem.getPostalCode().trim().equals("") == false ) {
                bodyBuilder.append("<br>");
                bodyBuilder.append(holderItem.getPostalCode());
            }

        }
        else { // Others -

            // Other countries run from the most specific part outward, each part followed by ", ":
            // optional "U", street "S", city "T", postal "9" gives "U, S, T, <country>, 9" when
            // the country name is added.
            if( holderItem.getStreetAddressOptional() != null && holderItem.getStreetAddressOptional().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getStreetAddressOptional());
                bodyBuilder.append(", ");
            }

            if( holderItem.getStreetAddress() != null && holderItem.getStreetAddress().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getStreetAddress());
                bodyBuilder.append(", ");
            }

            if( holderItem.getCity() != null && holderItem.getCity().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getCity());
                bodyBuilder.append(", ");
            }

            if( holderItem.getProvince() != null && holderItem.getProvince().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getProvince());
                bodyBuilder.append(", ");
            }

            // The English local name of the country is added only when the record's country
            // differs from the configured country code (here defaulting to "NONE").
            if( holderItem.getCountry() != ((MainApplication)mContext).getAppCodeData().getConfigData().getCode( ApplicationCommonData.CONFIG_COUNTRY, "NONE" ) ) {
                bodyBuilder.append(((MainApplication)mContext).getAppCodeData().getConfigData().getLocalName(ApplicationCommonData.CONFIG_COUNTRY, holderItem.getCountry(), "en" ) );
                bodyBuilder.append(", ");
            }

            if( holderItem.getPostalCode() != null && holderItem.getPostalCode().trim().equals("") == false ) {
                bodyBuilder.append(holderItem.getPostalCode());
            }

        }

        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the one-argument
        // fromHtml overload.
        if( Build.VERSION.SDK_INT >= 24 ) {
            this.address_view_recycler_view_holder_titleview.setText(Html.fromHtml(titleBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.address_view_recycler_view_holder_address_info_area_recipient.setText(Html.fromHtml(recipientBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
            this.address_view_recycler_view_holder_address_info_area_address.setText(Html.fromHtml(bodyBuilder.toString(), Html.FROM_HTML_MODE_LEGACY));
        }
        else {
            this.address_view_recycler_view_holder_titleview.setText(Html.fromHtml(titleBuilder.toString()));
            this.address_view_recycler_view_holder_address_info_area_recipient.setText(Html.fromHtml(recipientBuilder.toString()));
            this.address_view_recycler_view_holder_address_info_area_address.setText(Html.fromHtml(bodyBuilder.toString()));
        }

        // Set after the texts are written so a static holder counts as filled only once it shows
        // content.
        this.isWorkSetViewHolder = true;

        if( isFocused ) {
            onSelectedViewHolder();
        }

    }

    @Override
    public void onClick(View v) {

        // Elapsed realtime is monotonic, and the last click time lives on the application object,
        // so a tap on any row within MIN_CLICK_INTERVAL of the previous accepted tap is dropped;
        // dropped taps do not restart the interval.
        long mLastClickTime = ((MainApplication)mContext).getLastClickTime();

        if (SystemClock.elapsedRealtime () - mLastClickTime < ApplicationCommonData.MIN_CLICK_INTERVAL) {
            return;
        }

        ((MainApplication)mContext).setLastClickTime(SystemClock.elapsedRealtime ());

        if( genericViewHolderListener != null ) {
            // The third argument is fixed at 0; the listener identifies the row by the holder and
            // its bound item.
            genericViewHolderListener.onClickRecyclerViewHolder( this, holderItem, 0 );
        }

    }

    @Override
    public void onDeselectedViewHolder() {

    }

    @Override
    public void onSelectedViewHolder() {

    }

}
