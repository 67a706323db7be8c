/*
 * Feeds a grid of zodiac signs, pairing each name in one list with the icon resource at the same
 * index in another. The name list sets the count, so the icon list must be at least as long. Cells
 * are recycled through a view holder stored as the view's tag, and icon size is derived from the
 * screen width rather than from the layout.
 */
package tools;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ActBaseDrawer;

import java.util.ArrayList;

import love.compatibility.zodiac.sign.R;

/**
 * Class is an adapter for a gridview
 */
public class SignGridAdapter extends BaseAdapter {
    Context context;

    private ArrayList<String> signNames;
    private ArrayList<Integer> signIcons;

    private Activity activity;

    public SignGridAdapter(
            Activity activity,
            ArrayList<String> signNames,
            ArrayList<Integer> signIcons,
            Context context) {
        this.context = context;
        this.signNames = signNames;
        this.signIcons = signIcons;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return signNames.size();
    }

    @Override
    public String getItem(int position) {
        return signNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so item ids cannot tell cells apart.
        return 0;
    }

    // builds or reuses the grid cell of a sign
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GridViewHolder holder;
        View rowView = convertView;
        LayoutInflater inflater = activity.getLayoutInflater();
        // A cell is inflated only when no recycled view is given; its child views are cached in a
        // GridViewHolder tag so later reuse skips the findViewById lookups.
        if(convertView==null) {
            holder = new GridViewHolder();
            rowView = inflater.inflate(R.layout.inc_signselect_griditems, null);
            holder.label = (TextView) rowView.findViewById(R.id.textpart);
            holder.label.setTypeface(Fonts.mainTypeface);
            holder.icon = (ImageView) rowView.findViewById(R.id.imagepart);
            rowView.setTag(holder);
        }
        else {
            holder = (GridViewHolder) convertView.getTag();
        }
        // Text, size and icon are set on every call because a recycled cell still shows the
        // previous sign's data.
        holder.label.setText(signNames.get(position));
        holder.label.setTextSize(TextSizes.getFooterSize(ActBaseDrawer.displayType));
        holder.label.setText(signNames.get(position));
        holder.icon.setImageResource(signIcons.get(position));
        // Icons are square, one seventh of the screen width; on a 1080-pixel screen that is 154
        // pixels after truncation.
        holder.icon.getLayoutParams().width = (int)(ScreenUtils.getScreenWidth() / 7f);
        holder.icon.getLayoutParams().height = (int)(ScreenUtils.getScreenWidth() / 7f);
        return rowView;
    }

    /**
     * Holds the two child views of one cell so they are looked up only once per inflated view.
     */
    public static class GridViewHolder
    {
        public ImageView icon;
        public TextView label;
    }

}
