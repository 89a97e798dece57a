/*
 * Caches the province label and expand indicator of a branch group row, so the row can be rebound
 * without repeated view lookups.
 */
package za.co.bravavik.mydining.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import za.co.bravavik.mydining.R;

public class BranchProvinceListViewHolder {
		
		public TextView branchProvinceText = null;
		public ImageView branchGroupIndicator = null;

		public BranchProvinceListViewHolder(View row){
			branchProvinceText = row.findViewById(R.id.text_branchProvince);
			branchGroupIndicator = row.findViewById(R.id.image_group_indicator);
		}
		
		public void populateFrom(String province){
			branchProvinceText.setText(province);
		}
		
		/**
		 * Picks the open or closed indicator drawable from the group's expanded state.
		 */
		public void toggleGroupIndicator(boolean open){
			if (open){
				branchGroupIndicator.setImageResource(R.drawable.ic_indicator_open);
			}else{
				branchGroupIndicator.setImageResource(R.drawable.ic_indicator_closed);
			}
		}
	
}
