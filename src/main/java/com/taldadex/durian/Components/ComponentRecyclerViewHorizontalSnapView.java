/*
 * Builds a horizontally scrolling, snapping list component whose layout, size, margins, padding
 * and background come from the component data passed to the constructor. The constructor stores
 * that data and the listener, then runs initView. initView inflates a layout chosen by component
 * type, styles it, and wires a horizontal LinearLayoutManager, an initially empty
 * RecyclerViewHorizontalSnapViewAdapter and a StartSnapHelper to the recycler view. Callers then
 * supply option data and item lists, and the list, add and remove methods wrap each holder item in
 * an adapter item. For the TYPE1 and image-input types, these methods append an option item after
 * the real items when the option data asks for one; for image input that option is limited by the
 * product registration image maximum from the application config. Clicks reported by the adapter
 * are passed on to the optional listener with this component as the source.
 */
package com.taldadex.durian.Components;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.snaphelper.StartSnapHelper;
import com.dh.util.DHUtil;
import com.taldadex.durian.ApplicationCommonData;
import com.taldadex.durian.Components.ComponentData.ComponentRecyclerViewHorizontalSnapViewData;
import com.taldadex.durian.Components.ComponentData.ComponentRecyclerViewHorizontalSnapViewOptionData;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.GenericRecyclerViewHorizontalSnapViewHolder;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewAdapter;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewAdapterItem;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderImageInputItem;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderOptionItem;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderType1Item;
import com.taldadex.durian.Components.RecyclerViewHorizontalSnap.RecyclerViewHorizontalSnapViewHolderType2Item;
import com.taldadex.durian.MainApplication;
import com.taldadex.durian.R;

import java.util.ArrayList;
import java.util.List;

public class ComponentRecyclerViewHorizontalSnapView extends GenericComponentView implements RecyclerViewHorizontalSnapViewAdapter.RecyclerViewHorizontalSnapViewAdapterListener
{
	/**
	 * Layout, sizing and type settings; initView reads them for every step, and each list method
	 * checks the component type here to choose its branch.
	 */
	private ComponentRecyclerViewHorizontalSnapViewData componentRecyclerViewHorizontalSnapViewData;
	/**
	 * Settings for the trailing option item: its type, size, background, margin and padding.
	 * initView fills this with a default instance, and the setter replaces it.
	 */
	private ComponentRecyclerViewHorizontalSnapViewOptionData componentRecyclerViewHorizontalSnapViewOptionData;

	/**
	 * Found by id in the inflated layout; every list method reaches the adapter through it,
	 * casting getAdapter back to the adapter type set in initView.
	 */
	private RecyclerView recyclerViewHorizontalSnap;

	/**
	 * Stays null when no listener is given, and clicks are then dropped.
	 */
	private ComponentRecyclerViewHorizontalSnapViewListener componentRecyclerViewHorizontalSnapViewListener = null;

	/**
	 * Builds the whole view before returning, so the list methods can be called right after
	 * construction.
	 */
	public ComponentRecyclerViewHorizontalSnapView(@NonNull Context context, @Nullable String guidKey, int layerIndex, @NonNull ComponentRecyclerViewHorizontalSnapViewData componentRecyclerViewHorizontalSnapViewData, @Nullable ComponentRecyclerViewHorizontalSnapViewListener componentRecyclerViewHorizontalSnapViewListener)
	{
		super(context, guidKey, layerIndex);

		this.componentRecyclerViewHorizontalSnapViewData = componentRecyclerViewHorizontalSnapViewData;

		if(null != componentRecyclerViewHorizontalSnapViewListener)
		{
			this.componentRecyclerViewHorizontalSnapViewListener = componentRecyclerViewHorizontalSnapViewListener;
		}

		// Runs last because it reads the data field assigned just above.
		initView();
	}

	@Override
	protected void initView()
	{
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Stays null unless a branch below inflates a layout.
		View rootView = null;

		// A layout is inflated only for TYPE1 and the image-input type. Every step after this
		// chain works on rootView and on the recycler view found inside it.
		if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_DEFAULT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 스토어 이미지
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// With attachToRoot true, inflate adds the layout to this view and returns this view,
			// not the layout's own root. So rootView, here and for the image-input layout, is this
			// component itself.
			rootView = inflater.inflate(R.layout.component_recycler_view_horizontal_snap_view_type1, this, true);
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE2 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 미정..
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE3 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 미정..
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			rootView = inflater.inflate(R.layout.component_recycler_view_horizontal_snap_view_image_input, this, true);
		}

		int nComponentViewHeight = 0;

		// When the configured width is positive, DHUtil.getComponentViewHeight derives the height
		// from both width and height. Otherwise only the configured height is converted from dp.
		if(componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentWidth() > 0)
		{
			nComponentViewHeight = DHUtil.getComponentViewHeight(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentWidth(), componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentHeight());
		}
		else
		{
			nComponentViewHeight = DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentHeight());
		}

		// A zero or negative result falls back to a wrap-content height; the width always matches
		// the parent.
		if(nComponentViewHeight > 0)
		{
			rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nComponentViewHeight));
		}
		else
		{
			rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		// Copying the params keeps the width and height chosen above while adding the margins,
		// each converted from dp.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(rootView.getLayoutParams());
		layoutParams.setMargins(DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentMargin().getMarginLeft()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentMargin().getMarginTop()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentMargin().getMarginRight()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentMargin().getMarginBottom()));
		rootView.setLayoutParams(layoutParams);
		// The padding is set on rootView, which is this component, so it insets the whole inflated
		// layout.
		rootView.setPadding(DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentPadding().getPaddingLeft()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentPadding().getPaddingTop()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentPadding().getPaddingRight()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentPadding().getPaddingBottom()));

		// Color.parseColor throws IllegalArgumentException for a string it does not recognise as a
		// color, so the data must hold a parseable color string.
		rootView.setBackgroundColor(Color.parseColor(componentRecyclerViewHorizontalSnapViewData.getCommonComponentData().getComponentBackgroundColor()));

		if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else
		{
		}

		// Both inflated layouts must contain a view with this id, or the padding and layout calls
		// below fail.
		recyclerViewHorizontalSnap = (RecyclerView)rootView.findViewById(R.id.recycler_view_horizontal_snap);
		// This padding and the margins below come from the recycler-specific settings, separate
		// from the component's own padding and margins applied above.
		recyclerViewHorizontalSnap.setPadding(DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewPadding().getPaddingLeft()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewPadding().getPaddingTop()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewPadding().getPaddingRight()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewPadding().getPaddingBottom()));
		// Built from the inflated params, so the recycler keeps the width and height from the
		// layout file; the margins are set on LinearLayout params.
		LinearLayout.LayoutParams recyclerLayoutParams = new LinearLayout.LayoutParams(recyclerViewHorizontalSnap.getLayoutParams());
		recyclerLayoutParams.setMargins(DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewMargin().getMarginLeft()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewMargin().getMarginTop()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewMargin().getMarginRight()), DHUtil.convertDp(mContext, componentRecyclerViewHorizontalSnapViewData.getRecyclerViewHorizontalSnapViewMargin().getMarginBottom()));
		recyclerViewHorizontalSnap.setLayoutParams(recyclerLayoutParams);

		// Horizontal and not reversed, so position 0 sits at the start edge and an option item
		// appended last sits at the far end.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
		recyclerViewHorizontalSnap.setLayoutManager(linearLayoutManager);

		// The adapter starts empty, and content arrives later through resetAll or addItem. Passing
		// this registers the component as the adapter's click listener.
		List<RecyclerViewHorizontalSnapViewAdapterItem> recyclerViewHorizontalSnapViewAdapterItemList = new ArrayList<RecyclerViewHorizontalSnapViewAdapterItem>();
		RecyclerViewHorizontalSnapViewAdapter recyclerViewHorizontalSnapViewAdapter = new RecyclerViewHorizontalSnapViewAdapter(mContext, recyclerViewHorizontalSnapViewAdapterItemList, this);
		recyclerViewHorizontalSnap.setAdapter(recyclerViewHorizontalSnapViewAdapter);

		new StartSnapHelper().attachToRecyclerView(recyclerViewHorizontalSnap);

		// A default instance, so the option checks in the list methods have an object to read
		// until the setter supplies real values.
		componentRecyclerViewHorizontalSnapViewOptionData = new ComponentRecyclerViewHorizontalSnapViewOptionData();
	}

	/**
	 * Takes effect on the next list call; items already in the adapter are not rebuilt. A null
	 * argument would make the later getOptionType calls throw.
	 */
	public void setComponentRecyclerViewHorizontalSnapViewOptionData(ComponentRecyclerViewHorizontalSnapViewOptionData componentRecyclerViewHorizontalSnapViewOptionData)
	{
		this.componentRecyclerViewHorizontalSnapViewOptionData = componentRecyclerViewHorizontalSnapViewOptionData;
	}

	/**
	 * Rebuilds the adapter from a mixed list. A non-empty list replaces the adapter contents
	 * through resetAll. An empty list leaves existing items in place and can only append an option
	 * item.
	 */
	public void setRecyclerViewHorizontalSnapViewHolderList(List<?> recyclerViewHorizontalSnapViewHolderList)
	{
		int nItemCount = recyclerViewHorizontalSnapViewHolderList.size();
		if(nItemCount > 0)
		{
			List<RecyclerViewHorizontalSnapViewAdapterItem> recyclerViewHorizontalSnapViewAdapterItemList = new ArrayList<RecyclerViewHorizontalSnapViewAdapterItem>();

			for(int i = 0; i < nItemCount; i++)
			{
				// Input order is kept. Each Type1, Type2 or ImageInput holder item is wrapped with
				// its own view type, and a null or any other object is skipped, so the result can
				// be shorter than the input.
				Object objHolderItem = recyclerViewHorizontalSnapViewHolderList.get(i);

				if(objHolderItem != null && objHolderItem instanceof RecyclerViewHorizontalSnapViewHolderType1Item)
				{
					RecyclerViewHorizontalSnapViewHolderType1Item recyclerViewHorizontalSnapViewHolderType1Item = (RecyclerViewHorizontalSnapViewHolderType1Item)objHolderItem;

					RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderType1Item, recyclerViewHorizontalSnapViewHolderType1Item.getItemViewType());
					recyclerViewHorizontalSnapViewAdapterItemList.add(recyclerViewHorizontalSnapViewAdapterItem);
				}
				else if(objHolderItem != null && objHolderItem instanceof RecyclerViewHorizontalSnapViewHolderType2Item)
				{
					RecyclerViewHorizontalSnapViewHolderType2Item recyclerViewHorizontalSnapViewHolderType2Item = (RecyclerViewHorizontalSnapViewHolderType2Item)objHolderItem;

					RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderType2Item, recyclerViewHorizontalSnapViewHolderType2Item.getItemViewType());
					recyclerViewHorizontalSnapViewAdapterItemList.add(recyclerViewHorizontalSnapViewAdapterItem);
				}
				else if(objHolderItem != null && objHolderItem instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem)
				{
					RecyclerViewHorizontalSnapViewHolderImageInputItem recyclerViewHorizontalSnapViewHolderImageInputItem = (RecyclerViewHorizontalSnapViewHolderImageInputItem)objHolderItem;

					RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderImageInputItem, recyclerViewHorizontalSnapViewHolderImageInputItem.getItemViewType());
					recyclerViewHorizontalSnapViewAdapterItemList.add(recyclerViewHorizontalSnapViewAdapterItem);
				}
			}

			if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_DEFAULT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
				// 스토어 이미지
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
				// 옵션이 있으면
				if(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE != componentRecyclerViewHorizontalSnapViewOptionData.getOptionType())
				{
					// For TYPE1, the option item is appended after all wrapped items with no count
					// limit, built from the current option data.
					RecyclerViewHorizontalSnapViewHolderOptionItem recyclerViewHorizontalSnapViewHolderOptionItem = new RecyclerViewHorizontalSnapViewHolderOptionItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION, componentRecyclerViewHorizontalSnapViewOptionData.getOptionType(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderWidth(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderHeight(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderBackground(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderMargin(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderPadding());
					RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderOptionItem, recyclerViewHorizontalSnapViewHolderOptionItem.getItemViewType());

					recyclerViewHorizontalSnapViewAdapterItemList.add(recyclerViewHorizontalSnapViewAdapterItem);
				}
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE2 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE3 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
				// 이미지 넣기는 옵션이 있을 때만
				if(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE != componentRecyclerViewHorizontalSnapViewOptionData.getOptionType())
				{
					// Starts at zero, so an option item is added only when the config gives a
					// maximum above the current count.
					int nImageMaxCount = 0;
					if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
					{
						// 상품등록은 등록최대수에서 정해주는 값이 있어야함
						nImageMaxCount = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageMaxCount();
					}

					// Compares the number of wrapped items, not the input size. Example with a
					// maximum of 5: 3 images gives 3 < 5, so the list becomes 3 images plus the
					// option, 4 items; 5 images gives no option.
					if(recyclerViewHorizontalSnapViewAdapterItemList.size() < nImageMaxCount)
					{
						RecyclerViewHorizontalSnapViewHolderOptionItem recyclerViewHorizontalSnapViewHolderOptionItem = new RecyclerViewHorizontalSnapViewHolderOptionItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION, componentRecyclerViewHorizontalSnapViewOptionData.getOptionType(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderWidth(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderHeight(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderBackground(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderMargin(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderPadding());
						RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderOptionItem, recyclerViewHorizontalSnapViewHolderOptionItem.getItemViewType());

						recyclerViewHorizontalSnapViewAdapterItemList.add(recyclerViewHorizontalSnapViewAdapterItem);
					}
				}
			}

			((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).resetAll(recyclerViewHorizontalSnapViewAdapterItemList);
		}
		else
		{
			// Empty input: the adapter is not reset. Only the image-input type with an option set
			// adds anything, appending one option item to whatever the adapter already holds.
			if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_DEFAULT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
				// 스토어 이미지
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE2 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE3 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
			}
			else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
			{
				// 이미지 넣기는 옵션이 있을 때만
				if(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE != componentRecyclerViewHorizontalSnapViewOptionData.getOptionType())
				{
					// Appended with addItem rather than resetAll, so any items the adapter holds
					// are kept ahead of the option.
					RecyclerViewHorizontalSnapViewHolderOptionItem recyclerViewHorizontalSnapViewHolderOptionItem = new RecyclerViewHorizontalSnapViewHolderOptionItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION, componentRecyclerViewHorizontalSnapViewOptionData.getOptionType(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderWidth(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderHeight(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderBackground(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderMargin(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderPadding());
					RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderOptionItem, recyclerViewHorizontalSnapViewHolderOptionItem.getItemViewType());

					((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).addItem(recyclerViewHorizontalSnapViewAdapterItem);
				}
			}
		}
	}

	/**
	 * Wraps one holder item the same way the list method does; a null or unrecognised object
	 * leaves the adapter item null. The adapter changes only for the image-input type with an
	 * option set; other types build the item and stop there.
	 */
	public void addRecyclerViewHorizontalSnapViewHolder(Object objHolderItem)
	{
		RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = null;

		if(objHolderItem != null && objHolderItem instanceof RecyclerViewHorizontalSnapViewHolderType1Item)
		{
			RecyclerViewHorizontalSnapViewHolderType1Item recyclerViewHorizontalSnapViewHolderType1Item = (RecyclerViewHorizontalSnapViewHolderType1Item)objHolderItem;

			recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderType1Item, recyclerViewHorizontalSnapViewHolderType1Item.getItemViewType());
		}
		else if(objHolderItem != null && objHolderItem instanceof RecyclerViewHorizontalSnapViewHolderType2Item)
		{
			RecyclerViewHorizontalSnapViewHolderType2Item recyclerViewHorizontalSnapViewHolderType2Item = (RecyclerViewHorizontalSnapViewHolderType2Item)objHolderItem;

			recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderType2Item, recyclerViewHorizontalSnapViewHolderType2Item.getItemViewType());
		}
		else if(objHolderItem != null && objHolderItem instanceof RecyclerViewHorizontalSnapViewHolderImageInputItem)
		{
			RecyclerViewHorizontalSnapViewHolderImageInputItem recyclerViewHorizontalSnapViewHolderImageInputItem = (RecyclerViewHorizontalSnapViewHolderImageInputItem)objHolderItem;

			recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderImageInputItem, recyclerViewHorizontalSnapViewHolderImageInputItem.getItemViewType());
		}

		if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_DEFAULT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 스토어 이미지
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE2 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE3 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 이미지 넣기는 옵션이 있을 때만
			if(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE != componentRecyclerViewHorizontalSnapViewOptionData.getOptionType())
			{
				// The count includes the trailing option item when one is present, so the last
				// position is where that option sits.
				int nItemCount = ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItemCount();
				int nLastPosition = nItemCount - 1;

				// The cast requires mContext to be the MainApplication instance, or it throws
				// ClassCastException.
				int nImageMaxCount = ((MainApplication)mContext).getAppConfigData().getProductRegistrationImageMaxCount();

				// Below the maximum, the new item goes in before the option so the option stays
				// last; at the maximum, the new item replaces the option. Example with a maximum
				// of 5: 3 images plus the option is 4 items, and insertion at 3 gives 4 images
				// plus the option. The next add finds 5 items, which is not below 5, so it
				// replaces position 4 and leaves 5 images and no option.
				if(nItemCount < nImageMaxCount)
				{
					((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).addItem(nLastPosition, recyclerViewHorizontalSnapViewAdapterItem);
				}
				else
				{
					((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).replaceItemAt(nLastPosition, recyclerViewHorizontalSnapViewAdapterItem);
				}
			}
		}
	}

	/**
	 * Removes the item at nTargetPosition, then makes sure the list ends in an option item again.
	 * Like the add method, it acts only for the image-input type with an option set.
	 */
	public void removeRecyclerViewHorizontalSnapViewHolder(int nTargetPosition)
	{
		if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_DEFAULT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 스토어 이미지
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE1 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE2 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_TYPE3 == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
		}
		else if(ApplicationCommonData.COMPONENT_RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_IMAGE_INPUT == componentRecyclerViewHorizontalSnapViewData.getComponentType())
		{
			// 이미지 넣기는 옵션이 있을 때만
			if(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION_NONE != componentRecyclerViewHorizontalSnapViewOptionData.getOptionType())
			{
				((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).removeItem(nTargetPosition);

				// Read after the removal, so the last position reflects the shortened list.
				int nItemCount = ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItemCount();
				int nLastPosition = nItemCount - 1;

				Object objOption = ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItem(nLastPosition);
				// If the last item is already an option item, the list is left as it is.
				if(objOption instanceof RecyclerViewHorizontalSnapViewHolderOptionItem)
				{
					RecyclerViewHorizontalSnapViewHolderOptionItem recyclerViewHorizontalSnapViewHolderOptionItem = (RecyclerViewHorizontalSnapViewHolderOptionItem)objOption;
					int nOptionType = recyclerViewHorizontalSnapViewHolderOptionItem.getOptionType();
				}
				else
				{
					// Otherwise the list was full and had no option, and the removal has made
					// room, so a fresh option item is appended. Example with a maximum of 5:
					// removing one of 5 images leaves 4, the last is an image, and appending the
					// option gives 5 items.
					RecyclerViewHorizontalSnapViewHolderOptionItem recyclerViewHorizontalSnapViewHolderOptionItem = new RecyclerViewHorizontalSnapViewHolderOptionItem(ApplicationCommonData.RECYCLER_VIEW_HORIZONTAL_SNAP_VIEW_HOLDER_OPTION, componentRecyclerViewHorizontalSnapViewOptionData.getOptionType(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderWidth(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderHeight(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderBackground(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderMargin(), componentRecyclerViewHorizontalSnapViewOptionData.getHolderPadding());
					RecyclerViewHorizontalSnapViewAdapterItem recyclerViewHorizontalSnapViewAdapterItem = RecyclerViewHorizontalSnapViewAdapterItem.create(recyclerViewHorizontalSnapViewHolderOptionItem, recyclerViewHorizontalSnapViewHolderOptionItem.getItemViewType());

					((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).addItem(recyclerViewHorizontalSnapViewAdapterItem);
				}
			}
		}
	}

	/**
	 * Linear search comparing each adapter object with equals. It returns the first matching
	 * position, or -1 when nothing matches or the adapter is empty; an option item is searched
	 * like any other item.
	 */
	public int getItemPosition(Object objCheck)
	{
		int nItemCount = ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItemCount();

		for(int i = 0; i < nItemCount; i++)
		{
			if(((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItem(i).equals(objCheck))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Counts the option item too when the adapter holds one.
	 */
	public int getItemCount()
	{
		return ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItemCount();
	}

	/**
	 * Returns a new list of the adapter's objects in position order, option item included; adding
	 * to or removing from the returned list leaves the adapter unchanged.
	 */
	public List getItemList()
	{
		List itemList = new ArrayList();
		int nItemCount = ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItemCount();
		for(int i = 0; i < nItemCount; i++)
		{
			itemList.add(((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItem(i));
		}

		return itemList;
	}

	/**
	 * The final position is the option item whenever one was appended last.
	 */
	public void scrollToEnd()
	{
		int nItemCount = ((RecyclerViewHorizontalSnapViewAdapter)recyclerViewHorizontalSnap.getAdapter()).getItemCount();
		int nLastPosition = nItemCount - 1;

		recyclerViewHorizontalSnap.scrollToPosition(nLastPosition);
	}

	/******************************************************************************
	 * Override Function
	 ******************************************************************************/
	@Override
	public void startView()
	{

	}

	@Override
	public void stopView()
	{

	}

	@Override
	public void reloadView()
	{

	}

	@Override
	protected void destroyView()
	{

	}

	/******************************************************************************
	 * Implement Function
	 ******************************************************************************/
	@Override
	public void onClickRecyclerViewHorizontalSnapViewHolder(RecyclerViewHorizontalSnapViewAdapter adapter, GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object object, int nPosition)
	{
		// Passes each adapter click on with this component added in front, so one listener can
		// tell components apart; with no listener the click is ignored.
		if(componentRecyclerViewHorizontalSnapViewListener != null)
		{
			componentRecyclerViewHorizontalSnapViewListener.onClickRecyclerViewHorizontalSnapViewHolder(this, adapter, genericRecyclerViewHorizontalSnapViewHolder, object, nPosition);
		}
	}

	/**
	 * Callback for item clicks; it receives the component, its adapter, the clicked holder, the
	 * holder's object and the position.
	 */
	public interface ComponentRecyclerViewHorizontalSnapViewListener
	{
		public void onClickRecyclerViewHorizontalSnapViewHolder(ComponentRecyclerViewHorizontalSnapView componentRecyclerViewHorizontalSnapView, RecyclerViewHorizontalSnapViewAdapter adapter, GenericRecyclerViewHorizontalSnapViewHolder genericRecyclerViewHorizontalSnapViewHolder, Object object, int nPosition);
	}
}
