/*
 * Keeps the shared selection list in step with one row's toggle.
 */
package com.sellavel.mp3merger.adapter;

import android.util.Log;
import android.widget.CompoundButton;

import com.sellavel.mp3merger.helper.FileHelper;

class MergeTempCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MergeTempAdapter adapter;
    final int position;
    MergeTempCheckListener(MergeTempAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Records this row's path first, so both branches below work on it.
        adapter.selectedPath = (String) adapter.tempPaths.get(position);

        // Checked while checkedCount is below 2 adds the path and returns. Checked at 2 or more
        // decrements the count, shows a toast and then falls through, so the path is removed as if
        // it had been unchecked.
        if (isChecked) {
            if (adapter.checkedCount < 2) {
                Log.e("TAGH", "Checked - True");

                if (!adapter.selectedPaths.equals(adapter.selectedPath)) {
                    adapter.selectedPaths.add(adapter.selectedPath);
                    Log.e("TAGH", "HHH");
                }
                return;
            }

            else {


                adapter.checkedCount--;
                FileHelper.showToast(adapter.context.getApplicationContext(),"Select atleast two Song");
            }
        }
        if(adapter.selectedPaths.contains(adapter.selectedPath)) {
            // selectedPath is a String, so this calls remove(Object), which removes the first
            // equal entry.
            adapter.selectedPaths.remove(adapter.selectedPath);
            System.out.println("DDD");
            Log.e("TAGH", "HHH");

        }
        System.out.println("Checked - False");
        Log.e("TAGH","Checked - False");


    }

}
