/*
 * Adapts the topic list to a ListView, inflating the given row layout and setting its text view to
 * each topic's name. Rows are reused through a ViewHolder stored in each row's tag, so the name
 * view is looked up once per inflated row.
 */
package com.miterix.sanskritsahityeritihas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TopicAdapter extends BaseAdapter {
    private Context context;
    private int layout;
    private ArrayList<Topics> topics;

    /**
     * Keeps the caller's list itself, so items added to it later appear after
     * notifyDataSetChanged.
     */
    TopicAdapter(Context context, int layout, ArrayList<Topics> topics){
        this.context = context;
        this.layout = layout;
        this.topics = topics;
    }
    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override
    public Object getItem(int i) {
        return topics.get(i);
    }

    @Override
    public View getView(int position,View convertView, ViewGroup parent) {

        TopicAdapter.ViewHolder viewHolder = new ViewHolder();

        // A null convertView means no row can be reused; otherwise the holder set when the row was
        // inflated is read back from its tag.
        if(convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if(inflater != null)
            {
                convertView = inflater.inflate(layout,null);

                viewHolder.topicName= convertView.findViewById(R.id.tv_topic_name);

                convertView.setTag(viewHolder);
            }
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Topics topic = topics.get(position);

        viewHolder.topicName.setText(topic.getTopicName());

        return convertView;
    }

    private class ViewHolder
    {
        TextView topicName;
    }


}
