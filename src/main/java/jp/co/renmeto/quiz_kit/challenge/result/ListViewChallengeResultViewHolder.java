/*
 * Lays the score text from the base over a ListView whose adapter reads a copy of the challenge's
 * user choices. Rows are drawn by the given renderer, which reuses recycled views, and tapping a
 * row opens the question gallery on that row's question.
 */
package jp.co.renmeto.quiz_kit.challenge.result;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.co.renmeto.quiz_kit.R;
import jp.co.renmeto.quiz_kit.activity.QuestionGalleryLauncher;
import jp.co.renmeto.quiz_kit.challenge.ChallengeActivity;
import jp.co.renmeto.quiz_kit.challenge.QuestionCellViewRenderer;
import jp.co.renmeto.quiz_kit.model.question.UserChoice;

/**
 * Shows the score above a list with one row per answered question, drawn by the renderer.
 */
public class ListViewChallengeResultViewHolder extends ChallengeResultViewHolder {
    private final QuestionCellViewRenderer renderer;

    public ListViewChallengeResultViewHolder(ChallengeActivity activity, QuestionCellViewRenderer renderer) {
        super(activity);
        this.renderer = renderer;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Held final so the adapter can inflate new rows with it.
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.qk_challenge_result_list, parent, false);
        ((TextView) view.findViewById(R.id.qk_challenge_result_score)).setText(getScoreText());

        // Rows follow the answer order.
        final List<UserChoice> userChoices = new ArrayList<>(activity.getChallenge().getUserChoices());
        ListView list = view.findViewById(R.id.qk_challenge_result_list);
        // position indexes the same copy the adapter reads, so the tapped row and the opened
        // question match.
        list.setOnItemClickListener((p, row, position, id) ->
                new QuestionGalleryLauncher(activity, userChoices.get(position).getQuestion()).startGallery(activity));
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return userChoices.size();
            }

            @Override
            public Object getItem(int position) {
                return userChoices.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The row's position doubles as its id, and the copied list is not changed after
                // this point.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is only rebound, because bind overwrites its icon, question and
                // answer.
                View row = (convertView != null) ? convertView : renderer.createView(parent, inflater);
                renderer.bind(row, userChoices.get(position));
                return row;
            }
        });
        return view;
    }
}
