/*
 * Lists a branch's goods with the name, the display price and an optional struck-through original
 * price. getView reuses a cached SubbranchGoodsViewHolder from the row's tag when it can, then
 * rewrites all three views. Either price is hidden when it reads as zero.
 */
package com.elreza.appfactory.gui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elreza.appfactory.dto.SubbranchGoodsDto;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

public class SubbranchGoodsAdapter extends BaseAdapter {
    private Activity activity;
    private List<SubbranchGoodsDto> goods;

    public SubbranchGoodsAdapter(Activity activity, List<SubbranchGoodsDto> goods) {
        super();
        this.activity = activity;
        this.goods = goods;
    }

    /**
     * A null or empty list gives zero rows.
     */
    @Override
    public int getCount() {
        return (goods == null || goods.size() == 0) ? 0 : goods.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SubbranchGoodsViewHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    R.layout.subbranchgoods_item, null);
            holder = new SubbranchGoodsViewHolder(this);
            holder.goodsName = (TextView) convertView
                    .findViewById(R.id.goods_name);
            holder.newPrice = (TextView) convertView
                    .findViewById(R.id.goods_newprice);
            holder.oldPrice = (TextView) convertView
                    .findViewById(R.id.goods_oldprice);
            convertView.setTag(holder);
        } else {
            holder = (SubbranchGoodsViewHolder) convertView.getTag();
        }

        //得到分店商品业务对象数据
        SubbranchGoodsDto goodsDto = goods.get(position);

        //商品名称
        holder.goodsName.setText(goodsDto.getGoodsname());

        //新价格,老价格
        holder.newPrice.setText(goodsDto.getShowprice());
        // Spaces are removed before comparing, so "￥ 0.00" and "￥0.00" both hide the price.
        // Visibility is restored in every other case because the row may be recycled.
        if (goodsDto.getShowprice().replace(" ", "").equals("￥0.00")) {
            holder.newPrice.setVisibility(View.GONE);
        } else {
            holder.newPrice.setVisibility(View.VISIBLE);
        }

        // The original price is set only when it is present and non-empty; a reused row's old
        // price is cleared first.
        holder.oldPrice.setText("");
        holder.oldPrice.setVisibility(View.VISIBLE);
        if (goodsDto.getPrice() != null && !goodsDto.getPrice().equals("")) {
            holder.oldPrice.setText(goodsDto.getPrice());
            //设置中间画线
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
            // A zero original price, compared the same way as the display price, hides the view
            // even though its text was set.
            if (goodsDto.getPrice().replace(" ", "").equals("￥0.00")) {
                holder.oldPrice.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
