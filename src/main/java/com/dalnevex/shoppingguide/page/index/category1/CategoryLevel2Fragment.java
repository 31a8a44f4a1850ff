/*
 * Shows one level-1 category's level-2 items in a three-column grid. The item list comes from the
 * CategoryLevel2Base in the fragment's arguments. Each item's type sets its view type, its span
 * and which parts of the row show. Title rows are text only and do nothing when tapped.
 */
package com.dalnevex.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app703638.R;
import com.dalnevex.shoppingguide.model.JumpBean;
import com.dalnevex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.dalnevex.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.dalnevex.shoppingguide.util.common.DensityUtil;
import com.dalnevex.shoppingguide.util.intent.global.GlobalJumpHelper;
import com.dalnevex.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * 分类第二层页面: a level-1 category's title (item type 4) and banner (2) across the page, and its
 * sub-classes (1) three a row; a tapped banner or sub-class follows its jump.
 */
public class CategoryLevel2Fragment extends Fragment {

    /**
     * Fragments must be built here, since onCreateView reads page_data from the arguments without
     * checking for it.
     */
    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base pageData) {
        Bundle args = new Bundle();
        args.putSerializable("page_data", pageData);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is final so that the span lookup and the adapter can both read it.
        final List<CategoryLevel2> items = ((CategoryLevel2Base) getArguments().getSerializable("page_data")).getCategoryLevel2();
        RecyclerView recycler = new RecyclerView(getContext());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A sub-class takes 1 of the 3 spans and everything else takes a whole row. For
                // example, the types [4, 2, 1, 1, 1, 1] give a title row, a banner row, a row of
                // three sub-classes and a row with the last one.
                return items.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return items.get(position).getItem_type();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Each view type gets its own holders, so the layout choices made here stay with
                // the row when it is recycled.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_category_level2, parent, false);
                View pic = view.findViewById(R.id.img_category_level2);
                // A title has no picture, a banner is 90dp tall with no text, and a sub-class has
                // a 48dp icon above its text.
                pic.setVisibility(viewType == 4 ? View.GONE : View.VISIBLE);
                pic.getLayoutParams().height = DensityUtil.dpToPx(viewType == 2 ? 90 : 48);
                view.findViewById(R.id.tv_category_level2).setVisibility(viewType == 2 ? View.GONE : View.VISIBLE);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final CategoryLevel2 item = items.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_category_level2)).setText(item.getTitle());
                // Title rows get no image and no click listener, and since they have their own
                // view type they never receive one from another row.
                if (item.getItem_type() != 4) {
                    ImageLoader.load(getContext(), item.getPic(), (ImageView) holder.itemView.findViewById(R.id.img_category_level2));
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalJumpHelper.jump(new JumpBean(item.getJump_type(), item.getJump_value(), item.getTitle()), "", getActivity());
                        }
                    });
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recycler;
    }
}
