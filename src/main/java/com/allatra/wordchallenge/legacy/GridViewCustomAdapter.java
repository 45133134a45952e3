package com.allatra.wordchallenge.legacy;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.allatra.wordchallenge.R;

public class GridViewCustomAdapter extends ArrayAdapter {

    public String[] letras;

    int cellSize;

    public GridViewCustomAdapter(Context contex, int cellSize, String[] letras) {
        // No backing list is given; getCount supplies the item count from letras instead.
        super(contex, 0);

        this.cellSize = cellSize;
        this.letras = letras;

    }

    @Override
    public int getCount() {
        return letras.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Font, height and text size are the same for every cell, so they are set once, when a
        // new cell is inflated. Letter and id follow the position and are set on every call, so a
        // recycled view shows this position.
        if(convertView == null) {
            // The parent's context must be an Activity, or this cast throws.
            convertView = ((Activity)parent.getContext()).getLayoutInflater().inflate(
                    R.layout.grid_row, parent, false);

            TextView tv = (TextView) convertView.findViewById(R.id.textView);

            Typeface typeface = Typeface.createFromAsset(parent.getContext().getAssets(), "fonts/Poppins-Medium.ttf");
            tv.setTypeface(typeface);

            tv.setHeight(this.cellSize);
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            // The text takes 75% of the cell; a cellSize of 80 gives 60 px.
            double porcFont = this.cellSize*0.25;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.cellSize - (float)porcFont);
        }

        ((TextView) convertView.findViewById(R.id.textView)).setText(letras[position]);

        // View ids equal grid positions, 0 to letras.length-1.
        convertView.setId(position);

        return convertView;
    }
}
