/*
 * Shows the photos saved in the app's folder on external storage as a grid with long-press
 * multi-selection and deletion. onCreate resolves the folder and lists it into the files,
 * filePaths and fileNames arrays. It then wires an empty adapter and requests storage permissions;
 * each onResume refills the adapter through a background FileScanTask. The adapter tracks selected
 * positions, and two toolbars switch between normal and selection mode. Deleting walks the
 * selected positions from highest to lowest, removing each file from the media store, the disk and
 * the grid, then re-lists the folder and leaves selection mode.
 */
package exito.photo.frame.horse.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.CancelDialogListener;
import carnival.MitUtils.CreationAdListener;
import carnival.MitUtils.CreationItemAnimator;
import carnival.MitUtils.CreationLongClickListener;
import carnival.MitUtils.DeleteConfirmListener;
import carnival.MitUtils.ItemClickListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.ToastUtils;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import exito.photo.frame.horse.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreationActivity extends RuntimePermissionsActivity implements OnClickListener  {
	/**
	 * Passed with the permission request; the permission callbacks receive it back as requestCode.
	 */
	public static final int PERMISSION_REQUEST_CODE = 777;

	/**
	 * Folder listing kept by refreshFileList; deleteSelectedFiles maps a selected grid position to
	 * a file through this array.
	 */
	public File[] files;
    /**
     * Stays null when external storage is not mounted.
     */
    public File directory;
    public String[] filePaths;
    public String[] fileNames;
    
    public final String tag = CreationActivity.class.getSimpleName();
    public Activity activity;
    public SelectableGalleryAdapter galleryAdapter;
    public FileScanTask scanTask;
    /*** IMAGE LOAD ***/
    public RecyclerView recyclerView;
    
    public TextView noImageText;
    ///////////////AD VIEW///////
    public AdView adView;
    
    /***NATIVE DIALOG***/	
	public static final String DELETE_ALERT_PREF = "delete_image_alert";
	
	public RelativeLayout defaultToolbar,selectionToolbar;
	/**
	 * Set false each time the selection toolbar is hidden; back handling checks the toolbar's
	 * visibility, not this flag.
	 */
	public boolean selectionMode=false;
	public ImageView backDefaultButton,backSelectionButton,deleteButton;
	public TextView selectedCountText;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
			
		    // Must come before setContentView, since requesting a window feature after the content
		    // is set throws.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		    setContentView(R.layout.activity_creation);
	  

	        adView = this.findViewById(R.id.adView);
	    // The banner is only requested when a network is active or connecting; the listener is
	    // attached in either case.
	    if (isNetworkAvailable()) {
	        AdRequest adRequest = new AdRequest.Builder().build();
	        adView.loadAd(adRequest);
	    }
	        adView.setAdListener(new CreationAdListener(this));
	        // INIT THE VIEWS 
			initViews();
			activity = this;
			try {
				
				// When storage is not mounted, only a toast is shown and directory keeps its null
				// value.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// SET THE GALLERY DIRECTORY
					directory = new File(Environment.getExternalStorageDirectory() + File.separator + SmileyResources.FOLDER_NAME);
				} else {
					ToastUtils.show(getApplicationContext(), "No SDCARD Found!");
				}
				// LOAD THE CONTENT FROM GALLERY DIRECTORY
				if (directory != null && !directory.exists()) {
					// A newly created folder is listed only if mkdirs succeeded; an existing
					// folder is listed directly.
					boolean wasSuccessful = directory.mkdirs();
					if (wasSuccessful) {
						refreshFileList();
					}
				} else {
					refreshFileList();
				}
				
				// The adapter starts empty; onResume, which follows onCreate, fills it through
				// reloadPhotos.
				galleryAdapter = new SelectableGalleryAdapter();
				
				configureGridLayout();
				
				// SET ADAPTER TO GALLERY
	        	recyclerView.setAdapter(galleryAdapter);
	        	
	        	 recyclerView.setItemAnimator(new CreationItemAnimator());
	       	   	     	
	        	String[] permissions = new String[]{
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
	                    Manifest.permission.READ_EXTERNAL_STORAGE
	            };
	            // Both permission callbacks are empty, so granting access does not reload the grid
	            // until the next onResume.
	            requestAppPermissions(permissions, PERMISSION_REQUEST_CODE);
	        	
	        } catch(Exception e) {
				e.printStackTrace();
			}
	        
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so files added or removed elsewhere show up in the
        // grid.
        reloadPhotos();
    }
    
    /*
     * Refresh the contents of File and Thumbnail List
     */
    private void refreshFileList() {
    	// Any exception, such as a null directory or a null listing, is printed and the method
    	// returns.
    	try {
	    	if (directory.isDirectory()) {
	    		files = directory.listFiles();
	    		// The three arrays are parallel: filePaths[i] and fileNames[i] describe files[i],
	    		// in the order listFiles returns.
	    		filePaths = new String[files.length];
	    		fileNames = new String[files.length];
		    	for (int i = 0; i < files.length; i++) {
		    		File file = files[i];
		    		filePaths[i] = file.getAbsolutePath();
		    		fileNames[i] = file.getName();
		        }	    		
	    	}
    	} catch(Exception e) {
			e.printStackTrace();
		}
    }
    
    /*
     * Initialize the Views
     */
    private void initViews() {
        recyclerView = this.findViewById(R.id.recycler_view);
        noImageText = this.findViewById(R.id.txtNoImageSaved);
        
        defaultToolbar=this.findViewById(R.id.layout_defaulttoolbar);
        selectionToolbar=this.findViewById(R.id.layout_selectiontoolbar);
       
        backDefaultButton=this.findViewById(R.id.img_backDT);
        backSelectionButton=this.findViewById(R.id.img_backST);
     
        selectedCountText=this.findViewById(R.id.txt_selectedST);
     
        deleteButton=this.findViewById(R.id.img_deleteST);
      
     
        backDefaultButton.setOnClickListener(this);
        backSelectionButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }
  
    
    /*
     * Configure GridLayout [ depends on device orientation ]
     */
    private void configureGridLayout() {
        GridLayoutManager manager;

        // 3 columns in portrait, 4 in any other orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            manager = new GridLayoutManager(getApplicationContext(), 3);
          

        } else {
            manager = new GridLayoutManager(getApplicationContext(), 4);
           
        }
        recyclerView.setLayoutManager(manager);
        
    }
    
    /*
     * Gallery grid adapter with multiple selection
     */
    public class SelectableGalleryAdapter extends RecyclerView.Adapter<SelectableGalleryAdapter.ImageHolder> {
        public final CreationActivity activity = CreationActivity.this;
        /**
         * Absolute paths in display order; an item's adapter position is its index in this list.
         */
        public List<String> paths = new ArrayList<String>();
        /**
         * Holds only selected positions mapped to true; unselecting deletes the key, so size()
         * equals the selection count.
         */
        public SparseBooleanArray selectedPositions = new SparseBooleanArray();

        public void addPath(String path) {
            paths.add(path);
            // Notifying only the appended index animates one insertion per scanned file.
            notifyItemInserted(paths.size() - 1);
        }

        public void clearPaths() {
        	paths.clear();
        	notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {return paths.size();}
        
        /**
         * Callers removing several positions must go from highest to lowest, because every later
         * index shifts down by one after each removal.
         */
        public void removePath(int position) {
        	paths.remove(position);
            notifyItemRemoved(position);
        }
        
        public void toggleSelection(int position) {
            if (selectedPositions.get(position, false)) {
                selectedPositions.delete(position);
            }
            else {
                selectedPositions.put(position, true);
            }
            // Rebinding this one row refreshes its activated state in onBindViewHolder.
            notifyItemChanged(position);
        }

        public void clearSelection() { 
        	selectedPositions.clear();
        	// Full refresh, since any row may have been selected.
        	notifyDataSetChanged();
        }

        public int getSelectionCount() {return selectedPositions.size();}

        public List<Integer> getSelectedPositions() {
            List<Integer> itemPositions = new ArrayList<>(selectedPositions.size());
            for (int i = 0; i < selectedPositions.size(); i++) {
                // keyAt returns keys in ascending order, so the list is sorted: selecting rows 5
                // then 2 yields [2, 5].
                itemPositions.add(selectedPositions.keyAt(i));
            }
            return itemPositions;
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_row, parent, false);
            return new ImageHolder(view);
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, int position) {
            // Every bind sets the activated state from the selection, so a recycled holder never
            // keeps another row's state.
            holder.itemView.setActivated(selectedPositions.get(position, false));

            File imageFile = new File(paths.get(position));
            String path = imageFile.getAbsolutePath();
        	
            Glide.with(getApplicationContext())
            		.asBitmap()
            		.load("file://"+path)
            		.placeholder(R.drawable.preview_creation)
                    .into(holder.thumbnail);
            
            // ON CLICK THE IMAGE
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
            // Both listeners are recreated on every bind and receive the adapter; the click
            // listener also receives the holder.
            holder.itemView.setOnLongClickListener(new CreationLongClickListener(this));
            
        }
        
        public class ImageHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_rowgallery);
            }
        }
    }
    
    /*
     * Update Empty View
     */
    private void updateEmptyState() {
        // Exactly one of the grid and the empty-folder text is visible after this runs.
        if (galleryAdapter.getItemCount() == 0) {
        	recyclerView.setVisibility(View.GONE);
        	noImageText.setVisibility(View.VISIBLE);
        } else {
        	recyclerView.setVisibility(View.VISIBLE);
        	noImageText.setVisibility(View.GONE);
        }
    }
    
    /*
     * Reload the Gallery Contents
     */
    private void reloadPhotos() {
        // A new task is built on each call, because an AsyncTask instance can be executed only
        // once.
        scanTask = new FileScanTask(galleryAdapter);
        scanTask.execute();
        // The arrays are refreshed on the main thread while the scan fills the adapter in the
        // background.
        refreshFileList();
    }
    
    /*
     * Exit from Selection Mode
     */
    private void exitSelectionMode() {
    	try {
    		selectionMode = false;
    		defaultToolbar.setVisibility(View.VISIBLE);
    		selectionToolbar.setVisibility(View.GONE);
	    	galleryAdapter.clearSelection();
    	} catch(Exception e) {
			e.printStackTrace();
		}
    }
    
    /*
     * Update Gallery Contents
     */
    public class FileScanTask extends AsyncTask<Void, String, Void> {
    	public SelectableGalleryAdapter adapter;
        public File targetDir;

        public FileScanTask(SelectableGalleryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onPreExecute() {
            // Builds the same folder path as onCreate, without using directory, on the main thread
            // before the scan starts.
            String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+SmileyResources.FOLDER_NAME+"/";
            targetDir = new File(targetPath);
            // Clearing first makes every rescan start from an empty grid instead of appending
            // duplicates.
            adapter.clearPaths();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Runs off the main thread; a null listing, from a missing or unreadable folder,
            // publishes nothing.
            File[] files = targetDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Each path reaches onProgressUpdate on the main thread, where it is added to
                    // the adapter; cancellation is checked after each file.
                    publishProgress(file.getAbsolutePath());
                    if (isCancelled()) {
                    	break;
                    }
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            // Only the first value is used, since each publishProgress call sends one path.
            adapter.addPath(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        public void onPostExecute(Void result) {
            // Each path was notified as it came; one full refresh at the end as well.
            adapter.notifyDataSetChanged();
            // The empty view is decided only after every path is in the adapter.
            updateEmptyState();
            super.onPostExecute(result);
        }
    }
    
    /*
     * Delete Selected Images
     */
    private void deleteSelectedFiles() {
    	try {
    		// FETCH THE SELECTED ITEMS POSITION
    		List<Integer> itemPositions = galleryAdapter.getSelectedPositions();
	        // REMOVE ALL SELECTED ITEMS FROM STORAGE AND UI
    		int size = itemPositions.size();
    		boolean missing = false;
			// Goes from the last selected position down: with rows 1 and 4 selected, removing 4
			// first leaves row 1 at index 1, whereas removing 1 first would shift row 4 to 3.
			for (int i = size - 1; i >= 0; i--) {
	    		int position = itemPositions.get(i);
	    		// FETCH THE ITEM
	            File file = files[position].getAbsoluteFile();
	            if (file.exists()) {
	            	removeFromMediaStore(getApplicationContext().getContentResolver(), file);
	            	// A file that the media store has not recorded is still there; delete it itself.
	            	file.delete();
	            	galleryAdapter.removePath(position);
	            } else {
	            	ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
					// A missing file is skipped and no success message follows; the rest are still deleted.
					missing = true;
	            }
	        }   
	    	
	    	String deleteString = "Delete ";
	        // size counts selected rows, not deleted ones: one gives "Delete photo successfully",
	        // three give "Delete photos successfully".
	        if (size > 1)
	        	deleteString += "photo"+"s";
	        else
	        	deleteString += "photo";
	        deleteString +=" successfully";
	        if (!missing)
	        	ToastUtils.show(getApplicationContext(), deleteString);
	        
	        // Re-lists the folder so files matches the shrunken grid for the next delete.
	        refreshFileList();  
	        updateEmptyState();
	        
	        // The selection is cleared last, after its positions have been used.
	        exitSelectionMode();
	      
    	} catch(Exception e) {
			e.printStackTrace();
		}
    }
    
    /*
     * Leave selection mode first, otherwise finish
     */
    @Override
	public void onBackPressed() {
        // A visible selection toolbar means selection mode: back first leaves it, and only a later
        // press finishes.
        if (selectionToolbar.getVisibility() == View.VISIBLE) {
        	galleryAdapter.clearSelection();
        	selectionToolbar.setVisibility(View.GONE);
        	defaultToolbar.setVisibility(View.VISIBLE);
        	selectionMode=false;
         } else {
           finish();
         }
    }
    /*
     * Handle ON CLICK EVENT
     */
    @Override
    public void onClick(View v) {
      
        switch(v.getId()) {
        
        case R.id.img_backDT:
        	finish();
        	break;
        
        case R.id.img_backST:
        	// Same reset as in onBackPressed.
        	selectionToolbar.setVisibility(View.GONE);
        	defaultToolbar.setVisibility(View.VISIBLE);
        	galleryAdapter.clearSelection();
        	
        	selectionMode=false;
        	break;
        	
        case R.id.img_deleteST:
        	confirmDelete();
        	break;
        }
    }
    
    /*
     * Confirm Delete
     */
    
	private void confirmDelete() {
		try {	
		// With nothing selected, only a toast is shown.
		if (galleryAdapter.getSelectionCount() == 0) {
			ToastUtils.show(getApplicationContext(), "No Image Selected");
		} else {
			// Defaults to false, so the dialog appears unless the preference has been set to true.
			boolean skipAlert = readBooleanPref(getApplicationContext(), DELETE_ALERT_PREF, false);
			if (skipAlert) {
				deleteSelectedFiles();
			} else {
					
		    	AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertNativeStyle);
		    	LayoutInflater layoutInflater = LayoutInflater.from(this);
		        final View promptView = layoutInflater.inflate(R.layout.native_dialoglayout, null);
		    
		        TextView confirmation = promptView.findViewById(R.id.txt_titleAlert);
		        TextView confirmMessage = promptView.findViewById(R.id.txt_titleMessage);
		
				confirmation.setText(R.string.native_confirmationtitle);
				confirmMessage.setText(R.string.native_deletemessage);
				
		        builder.setView(promptView);
		        // Not cancelable, so back presses and outside touches do not close it; only its
		        // two buttons do.
		        builder.setCancelable(false);
			        			       
		        builder.setPositiveButton("DELETE",new DeleteConfirmListener(this));
		        builder.setNegativeButton("CANCEL",new CancelDialogListener(this));
	
		        builder.show();
			}
		}
		} catch(Exception ex) {
			// Any failure while building the dialog is reported as a generic error toast.
			ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));
		}
	}
	
	/*
     * Network Connection Check
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is still connecting already
        // counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    
    /*
     * Get from SharedPreference
     */
    public static boolean readBooleanPref (Context context, String prefName, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(prefName, defValue);
    }

    /**
     * These public static entry points let code outside this class reach the private selection,
     * delete and empty-state steps.
     */
    public static void callToggleSelection(CreationActivity activity,int position) {
		
		activity.toggleItemSelection(position);
	}
   

	public static void callDeleteSelected(CreationActivity activity) {
		
		activity.deleteSelectedFiles();
	}
   

	public static RecyclerView getRecyclerView(CreationActivity activity) {
		
		return activity.recyclerView;
	}
 

	public static void callUpdateEmptyState(CreationActivity activity) {
		
		activity.updateEmptyState();
	}
	
	private void toggleItemSelection(int position) {
		galleryAdapter.toggleSelection(position);
		// The selected_count string resource formats the new count into the selection toolbar
		// label.
		String selectedString = getString(R.string.selected_count, galleryAdapter.getSelectionCount());
		selectedCountText.setText(selectedString);
	}

	/*
	 * Permission callbacks [ nothing to do here ]
	 */
	@Override
	public void onPermissionsDenied(int requestCode) {
	}
	
	@Override
	public void onPermissionsGranted(int requestCode) {
	}

	/**
	 * Remove image from MediaStore Library
	 */
	public void removeFromMediaStore(ContentResolver resolver, File file)
	{
			try {
				String canonicalPath;
				try {
					
				    // The canonical path is tried first; if it cannot be resolved, the absolute
				    // path is used.
				    canonicalPath = file.getCanonicalPath();
				} catch (IOException e) {
					
					
				    canonicalPath = file.getAbsolutePath();
				}
				
				Uri uri = MediaStore.Files.getContentUri("external");
	
				// Deletes media store rows whose DATA column equals the path; result is the number
				// of rows removed.
				int result = resolver.delete(uri,
				        MediaStore.Files.FileColumns.DATA + "=?", new String[] {canonicalPath});
	
				// With no match and a different absolute path, for example one reached through a
				// symbolic link, the absolute form is tried once; when both paths are equal there
				// is no second query.
				if (result == 0) {
					
				    final String absolutePath = file.getAbsolutePath();
				    if (!absolutePath.equals(canonicalPath)) {
				        resolver.delete(uri,
				                MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
				    }
				}
			} catch(Exception ex) {
				ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));
			}
	}
	

}
