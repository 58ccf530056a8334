package tw.com.telbero.spell.Lesson;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import tw.com.telbero.spell.R;

/**
 * Outer adapter: one row per LessonSection, each holding its own nested RecyclerView of items.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.SectionViewHolder>
{
    private SectionLayoutType layoutType;
    private Context context;
    private ArrayList<LessonSection> sections;
    int maxUnlocked, selectedRow, selectedColumn;
    DisplayMetrics displayMetrics;

    public SectionAdapter(Context context, SectionLayoutType layoutType, ArrayList<LessonSection> sections, int maxUnlocked, int selectedRow, int selectedColumn)
    {
        this.context = context;
        this.layoutType = layoutType;
        this.sections = sections;
        this.maxUnlocked = maxUnlocked;
        this.selectedRow = selectedRow;
        this.selectedColumn= selectedColumn;
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    // This method is implemented since we are extending the
    // RecyclerView.Adapter class
    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position)
    {
        LessonSection section = sections.get(position);

        holder.label.setText(section.getTitle());

        // This settings improves performance of inflation
        // Since the size of the layout of recycler view items is constant
        holder.itemRecycler.setHasFixedSize(true);
        // Make the recycler view non scrollable
        holder.itemRecycler.setNestedScrollingEnabled(false);

        // A new layout manager is created on every bind, because a recycled holder may still carry
        // the previous one.
        switch (layoutType)
        {
            case LINEAR_VERTICAL:
                LinearLayoutManager layoutManagerVertical;
                layoutManagerVertical = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
                holder.itemRecycler.setLayoutManager(layoutManagerVertical);
                break;
            case LINEAR_HORIZONTAL:
                LinearLayoutManager layoutManagerHorizontal =
                        new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                                false);
                holder.itemRecycler.setLayoutManager(layoutManagerHorizontal);
                break;
            case GRID:
                // GRID shows four items per row, so a ten-syllable lesson takes three rows.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
                holder.itemRecycler.setLayoutManager(layoutManager);
                break;
        }
        // The section position is passed as the lesson index, letting the item adapter compare it
        // with maxUnlocked, selectedRow and selectedColumn.
        LessonSyllableAdapter itemAdapter = new LessonSyllableAdapter(context, section.getItems(), maxUnlocked, position, selectedRow, selectedColumn);
        holder.itemRecycler.setAdapter(itemAdapter);

        // Position 15 is the trailing filler section; it gets a blank label and a solid colour.
        // Other positions clear that colour, since a recycled holder may still carry it.
        if (position == 15) {
            holder.label.setText("");
            holder.label.setBackgroundColor(context.getResources().getColor(R.color.wm_tangaroa));
        } else {
            holder.label.setBackground(null);
        }
    }

    @Override
    public int getItemCount()
    {
        return sections.size();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.section_lesson, parent, false);

        return new SectionViewHolder(view);
    }

    class SectionViewHolder extends RecyclerView.ViewHolder
    {
        // TextView for the label of the section
        private TextView label;
        // RecyclerView which represents each item in the section
        public RecyclerView itemRecycler;

        // Constructor for the class taking view as the parameter
        public SectionViewHolder(View view)
        {
            super(view);

            label = (TextView) view.findViewById(R.id.section_label);

            itemRecycler = (RecyclerView)view.findViewById(R.id.item_recycler_view);
        }
    }
}
