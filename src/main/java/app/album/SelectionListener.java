/*
 * Reacts to a grid checkbox change by updating the PhotoItem's checked flag and the shared
 * SelectionState. In multi-select mode it adds or removes the photo URI, keeps counts and updates
 * FolderImageActivity's count view, refusing a check once ten are selected. In single-select mode
 * a check sets AppLockState fields, opens the crop screen and finishes the current Activity.
 */
package app.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.Toast;

import carol.applock.myphotoapplock.AppLockState;

import carol.applock.myphotoapplock.AppLockCropImageActivity;

import carolphotostudio.photoart.FolderImageActivity;
import carolphotostudio.photoart.media.PhotoItem;

class SelectionListener implements CompoundButton.OnCheckedChangeListener {
	private final PhotoGridViewHolder holder;
	private final int position;
	final PhotoGridAdapter adapter;

	SelectionListener(PhotoGridAdapter owner, PhotoGridViewHolder vh, int position) {
		this.adapter = owner;
		this.holder = vh;
		this.position = position;

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {

		((PhotoItem) PhotoGridAdapter.photos.get(holder.getAdapterPosition())).setChecked(isChecked);

		// The URI comes from the position captured at bind time, while the checked flag above uses
		// the holder's current adapter position.
		Uri photoUri = Uri.parse(((PhotoItem) PhotoGridAdapter.photos.get(position)).uriString);
		if (isChecked == true) {
			if (SelectionState.multiSelect) {
				// Checks are accepted while fewer than 10 are selected, e.g. a count of 9 becomes
				// 10, and the next check is refused.
				if (SelectionState.selectedCount < 10) {
					SelectionState.selectedUris.add(photoUri);
					SelectionState.selectedCount = SelectionState.selectedCount + 1;
					Toast toast = Toast.makeText(adapter.context,
							"Maximum ckecked", 2000);
					toast.show();
					SelectionState.displayedCount++;
					FolderImageActivity.selectedCountView
							.setText(SelectionState.displayedCount + "");

				} else {
					Toast toast = Toast.makeText(adapter.context,
							"Maximum Select limit"
									+ SelectionState.selectedCount, 2000);
					toast.show();
					((PhotoItem) PhotoGridAdapter.photos.get(holder.getAdapterPosition())).setChecked(false);
					// Unchecking re-enters this listener with isChecked false; since the URI was
					// never added, the contains check below leaves the counts unchanged.
					buttonView.setChecked(false);
				}
			} else {
				AppLockState.cropSettingBackground = true;
				AppLockState.cropResultPending = true;
				AppLockState.pickedImageUri = photoUri;
				// Requires the adapter's context to be an Activity, both to start the crop screen
				// and for the finish cast.
				adapter.context.startActivity(new Intent(adapter.context,
						AppLockCropImageActivity.class));
				((Activity) adapter.context).finish();
			}

		} else {
			if (SelectionState.multiSelect) {
				// Counts change only for URIs actually in the selection, so an uncheck never
				// decrements for a photo that was not added.
				if (SelectionState.selectedUris.contains(photoUri)) {
					Toast toast = Toast.makeText(adapter.context,
							"Maximum Unckeckedt", 2000);
					toast.show();
					SelectionState.selectedUris.remove(photoUri);
					SelectionState.selectedCount = SelectionState.selectedCount - 1;
					SelectionState.displayedCount--;

					FolderImageActivity.selectedCountView
							.setText(SelectionState.displayedCount + "");
				}
			} else {
				// In single-select mode the count drops and the URI is removed without checking
				// membership.
				SelectionState.displayedCount--;
				SelectionState.selectedUris.remove(photoUri);

			}
		}

	}

}
