/*
 * Lists order Total entries in a RecyclerView with one row per entry, putting the title in the
 * description view and the text in the amount view. Rows inflate from amount_list_item, and
 * ButterKnife fills the holder fields.
 */
package online.draderio.order_history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.draderio.R;
import online.draderio.cart.Total;

public class AmountRecyclerAdapter extends RecyclerView.Adapter<AmountRecyclerAdapter.ViewHolder> {

	private Context context;
	private ArrayList<Total> totalArrayList;

	public AmountRecyclerAdapter(Context context,ArrayList<Total> totalArrayList){
		this.context=context;
		this.totalArrayList=totalArrayList;
	}

	@Override
	public AmountRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view= LayoutInflater.from(context).inflate(R.layout.amount_list_item,parent,false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull AmountRecyclerAdapter.ViewHolder holder, final int position) {
		holder.descTextView.setText(totalArrayList.get(position).getTitle());
		holder.amountTextView.setText(totalArrayList.get(position).getText());
	}

	@Override
	public int getItemCount() {
		// Reports one row fewer than the list holds, so the final Total gets no row. For example,
		// four totals give three rows, and an empty list gives zero instead of minus one.
		if(totalArrayList.size()>0)
			return totalArrayList.size()-1;
		else
			return 0;
	}

	class ViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.desc_textview)TextView descTextView;
		@BindView(R.id.amount_textview)TextView amountTextView;

		ViewHolder(View view){
			super(view);
			ButterKnife.bind(this,view);
		}

	}
}
