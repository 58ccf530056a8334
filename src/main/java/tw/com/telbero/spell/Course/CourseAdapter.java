/*
 * Binds the course list to RecyclerView rows. Each row shows a title image and a word count, and
 * gets fresh listeners for its two buttons, which open StageActivity or BookActivity. Each
 * CourseItem receives its position at bind time, and those listeners read it to know which course
 * they belong to. A tap on a whole row goes through the holder to the ItemClickListener set by the
 * activity.
 */
package tw.com.telbero.spell.Course;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import tw.com.telbero.spell.R;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CoursesViewHolder> {

    private final Gson gson = new Gson();

    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private List<CourseItem> courses;
    /**
     * Package-visible so the click listeners can start activities from it;
     * CourseRefreshClickListener also casts it to CourseActivity.
     */
    Context context;
    /**
     * Indexed by list position, so it needs at least as many entries as the list has items.
     * Position 3 shows 4050.
     */
    private int[] courseWordCounts = {2250,2700,3150,4050,3600};

    public CourseAdapter(Context context, List<CourseItem> data) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.courses = data;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return courses != null ? courses.size() : 0;
    }

    @Override
    public CoursesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // lets the layout's params apply.
        View card = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);

        return new CoursesViewHolder(card);
    }

    @Override
    public void onBindViewHolder(CoursesViewHolder holder, int position) {
        CourseItem course = courses.get(position);
        // Written here because StageClickListener and BookClickListener read it at tap time to
        // choose the course.
        course.setPosition(position);

        holder.getTitleImage().setImageResource(course.getImageRes());
        // A value from courseWordCounts is shown in the word-count field.
        holder.getWordCountText().setText(String.valueOf(courseWordCounts[position]));

        // New listeners are set on every bind, so a recycled holder never keeps the listeners of
        // its previous course.
        holder.getEnterButton().setOnClickListener(new StageClickListener(this, course));
        holder.getWordSetButton().setOnClickListener(new BookClickListener(this, course));
        holder.itemLayout.setOnClickListener(new CourseRefreshClickListener(this));
        // Copied at bind time, so a listener set after a row was bound only reaches that row when
        // it is bound again.
        holder.itemClickListener = itemClickListener;

        // Only the first item shows the top divider.
        if (position != 0) {
            holder.topDivider.setVisibility(View.GONE);
        } else {
            // Set back explicitly: a holder that hid the divider at another position may be reused
            // for position 0.
            holder.topDivider.setVisibility(View.VISIBLE);
        }

    }

    void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Holds a row's views, looked up once in the constructor, and forwards taps on the whole row.
     */
    public class CoursesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ConstraintLayout itemLayout;
        ImageView titleImage;
        Button enterButton;
        Button wordSetButton;
        TextView wordCountText;
        View topDivider;
        /**
         * The adapter's listener, handed on at each bind.
         */
        private ItemClickListener itemClickListener;

        public CoursesViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                this.itemLayout = (ConstraintLayout) itemView.findViewById(R.id.lyt_item_course);
                this.titleImage = (ImageView) itemView.findViewById(R.id.img_course_title);
                this.enterButton = (Button) itemView.findViewById(R.id.btn_enter_course);
                this.wordSetButton = (Button) itemView.findViewById(R.id.btn_word_set);
                this.wordCountText = (TextView) itemView.findViewById(R.id.tv_word_count);
                this.topDivider = itemView.findViewById(R.id.divider_course_item_top);
                itemView.setOnClickListener(this);

            }
        }

        public Button getEnterButton() {
            return enterButton;
        }
        public Button getWordSetButton() {
            return wordSetButton;
        }

        public ImageView getTitleImage() {
            return titleImage;
        }

        public TextView getWordCountText() {
            return wordCountText;
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // updating; the value is passed on unchanged.
                itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }
    }
}
