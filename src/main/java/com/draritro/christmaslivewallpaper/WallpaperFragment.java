/*
 * Shows one of three hard-coded catalogues of animated wallpapers as a three-column grid.
 * onCreateView reads the "listtype" argument into currentList, then initViews builds the matching
 * list of WallpaperLinks and wraps it in a DataAdapter. Each entry pairs a thumbnail URL from the
 * small-image folder with a full-size URL from the big-image folder. The adapter is stored in a
 * field and is attached to the RecyclerView only while the page is visible: setUserVisibleHint
 * attaches it when the page is shown and detaches it when it is hidden. currentList must be set
 * before the view is created, because it is read only once, in initViews.
 */
package com.draritro.christmaslivewallpaper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draritro.christmaslivewallpaper.data.DataAdapter;
import com.draritro.christmaslivewallpaper.data.WallpaperLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here outlives a view: each onCreateView rebuilds the list and a fresh adapter, so a
 * re-created view never reuses the previous adapter.
 */
public class WallpaperFragment extends Fragment {

    /**
     * Set in initViews and null until the first onCreateView. setUserVisibleHint checks for null
     * because it can run before the view exists.
     */
    RecyclerView recyclerView;
    /**
     * The adapter built by the latest initViews. It is kept even while detached, so
     * setUserVisibleHint can reattach this same instance instead of building another.
     */
    DataAdapter adapter;
    /**
     * Selects the catalogue by a case-insensitive match against "santa" and "happynewyear". Any
     * other value, including this default, shows the tree list. It is read only inside initViews,
     * so changing it after the view exists has no effect until the view is re-created.
     */
    public String currentList = "trees";
    /**
     * Becomes true on the first attach and is never reset. From then on, initViews attaches only
     * when getUserVisibleHint() is true.
     */
    boolean isLoadedFirstTime = false;

    /**
     * Builds the greeting list of 24 entries, appended in the order written, which is the order
     * they appear in the grid. It returns a new ArrayList on every call, which initViews relies on
     * when it casts the result.
     */
    private List<WallpaperLinks> getHappyNewYear(){
        List<WallpaperLinks> list = new ArrayList<WallpaperLinks>();

        String desPath = "";
        // Thumbnail folder, to which each small file name is appended. The full-size URL joins
        // pathBig with a separate file name whose ending differs from the thumbnail's, so the two
        // names of each entry must be kept in step by hand.
        String path = "http://images.example/albums/user/xmaslivewall/xmassmall/";
        String pathBig = "http://images.example/albums/user/xmaslivewall/xmasbig/";
        String wallPaperName = "";
        String size = "";


        wallPaperName = "merry-christmas-greeting-gif-6_zpsuqmvjicm.gif";
        desPath = "";
        // A display string passed to the constructor as written, with its unit inside the text,
        // not a parsed number.
        size = "0.30 mb";
        // desPath fills both the first and the fourth constructor argument, and it is empty for
        // every entry in all three builders.
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-6_zpseeomzhmn.gif", desPath, size));

        wallPaperName = "merry-christmas-gif-3_zps0jij5pqz.gif";
        desPath = "";
        size = "0.66 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-gif-3_zps61zakbem.gif", desPath, size));

        wallPaperName = "have-a-merry-christmas-everyone-wishes-greetings-animated-gif-image_zpsfxf0zt8z.gif";
        desPath = "";
        size = "0.98 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"have-a-merry-christmas-everyone-wishes-greetings-animated-gif-image_zpssonticfl.gif", desPath, size));

        wallPaperName = "happy-new-year-card-colorful-fireworks-animated-gif-image-2_zpssjkvo8wi.gif";
        desPath = "";
        size = "1.46 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-new-year-card-colorful-fireworks-animated-gif-image-2_zpsd0h4e374.gif", desPath, size));

        wallPaperName = "merry-christmas-angel-greeting-gif-9_zpsmce76xab.gif";
        desPath = "";
        size = "0.16 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-angel-greeting-gif-9_zps2srxdzja.gif", desPath, size));

        wallPaperName = "happy-new-year-time-to-shine-animated-gif_zpsg6gpchd6.gif";
        desPath = "";
        size = "0.27 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-new-year-time-to-shine-animated-gif_zpsjf4qdhqs.gif", desPath, size));

        wallPaperName = "happy-new-yeaf-eiffel-tower-fireworks-animated-gif_zpsa6vhx5zj.gif";
        desPath = "";
        size = "1.32 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-new-yeaf-eiffel-tower-fireworks-animated-gif_zpsyxirqreq.gif", desPath, size));

        wallPaperName = "happy-new-year-sparkling-glitter-gold-animated-gif_zpsuilwjbyq.gif";
        desPath = "";
        size = "0.52 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-new-year-sparkling-glitter-gold-animated-gif_zpsnbieuflk.gif", desPath, size));

        wallPaperName = "happy-new-year-sparkler-gold-animated-gif_zpseyqwjym8.gif";
        desPath = "";
        size = "1.09 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-new-year-sparkler-gold-animated-gif_zps8q61o5wd.gif", desPath, size));

        wallPaperName = "happy-holidays-hip-informal-fire-snow-wishes-greeeting-card-animated-gif-image_zpslvhauiuy.gif";
        desPath = "";
        size = "0.98 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-holidays-hip-informal-fire-snow-wishes-greeeting-card-animated-gif-image_zpsdxv5gq5c.gif", desPath, size));

        wallPaperName = "happy-new-year-animated-gif-1_zpssdhd17iw.gif";
        desPath = "";
        size = "0.15 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-new-year-animated-gif-1_zps4xc9issx.gif", desPath, size));

        wallPaperName = "wishing-you-a-very-merry-christmas-and-happy-new-year-animated-gif-image_zpsvtemompg.gif";
        desPath = "";
        size = "1.00 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"wishing-you-a-very-merry-christmas-and-happy-new-year-animated-gif-image_zpsqsboobcw.gif", desPath, size));

        wallPaperName = "wishing-you-happy-holidays-greeting-card-animated-gif-image_zpsgwnsr6yo.gif";
        desPath = "";
        size = "0.81 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"wishing-you-happy-holidays-greeting-card-animated-gif-image_zpsmytgijml.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-18_zpsfh05v3rr.gif";
        desPath = "";
        size = "1.79 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-18_zps2ulw3pco.gif", desPath, size));

        wallPaperName = "merry-christmas-greetings-burning-warm-fireplace-angel-christmas-lights-decorations-animated-gif-image_zpseztuhcqv.gif";
        desPath = "";
        size = "0.75 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greetings-burning-warm-fireplace-angel-christmas-lights-decorations-animated-gif-image_zps2gstpbel.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-15_zps8znm2v9x.gif";
        desPath = "";
        size = "1.85 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-15_zpsxwynvlzu.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-13_zps8o7rrndf.gif";
        desPath = "";
        size = "2.09 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-13_zpstafw9qbb.gif", desPath, size));

        wallPaperName = "merry-christmas-minions-greeting-gif-4_zpsdtd27kuz.gif";
        desPath = "";
        size = "0.32 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-minions-greeting-gif-4_zpsoropwxez.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-20_zps2ycizfgs.gif";
        desPath = "";
        size = "0.36 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-20_zpskkiqu3uc.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-12_zpseh0w8fod.gif";
        desPath = "";
        size = "1.40 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-12_zpsc6szqnwj.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-10_zpskujitcfn.gif";
        desPath = "";
        size = "1.26 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-10_zpsx8qasfbb.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-11_zpsekcwqbie.gif";
        desPath = "";
        size = "1.47 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-11_zpszdwmguk3.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-1_zpsharem31w.gif";
        desPath = "";
        size = "1.43 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-1_zpsik0q6xz2.gif", desPath, size));

        wallPaperName = "merry-christmas-gif_zpswrgjifcn.gif";
        desPath = "";
        size = "1.51 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-gif_zpsedshtn2r.gif", desPath, size));

        // Callers get a list of their own, so changing it cannot affect a list built for another
        // view.
        return list;
    }

    /**
     * Builds the Santa list of 9 entries, using the same folders, argument order and display-size
     * format as the other two builders.
     */
    private List<WallpaperLinks> getSanta(){
        List<WallpaperLinks> list = new ArrayList<WallpaperLinks>();

        String wallPaperName = "";
        String desPath = "";
        String size = "";
        String path = "http://images.example/albums/user/xmaslivewall/xmassmall/";
        String pathBig = "http://images.example/albums/user/xmaslivewall/xmasbig/";

        wallPaperName = "classic-santa-claus-with-gifts-animation-image_zpsnmksluah.gif";
        desPath = "";
        size = "0.99 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"classic-santa-claus-with-gifts-animation-image_zpsa9oakrxm.gif", desPath, size));

        wallPaperName = "santa-claus-animated-gif-4_zpsc9asvclw.gif";
        desPath = "";
        size = "1.38 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"santa-claus-animated-gif-4_zps48fdlgkj.gif", desPath, size));

        wallPaperName = "merry-christmas-pug-dressed-as-raindeer-animated-gif_zpsymsstuik.gif";
        desPath = "";
        size = "1.67 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-pug-dressed-as-raindeer-animated-gif_zpskmunbg7i.gif", desPath, size));

        wallPaperName = "merry-christmas-santa-greeting-gif-14_zpsztxeq3zf.gif";
        desPath = "";
        size = "2.59 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-santa-greeting-gif-14_zpsm7qblyig.gif", desPath, size));

        wallPaperName = "santa-claus-animated-gif-5_zpstcql0g3a.gif";
        desPath = "";
        size = "1.99 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"santa-claus-animated-gif-5_zps7yzyxjoh.gif", desPath, size));

        wallPaperName = "classic-santa-christmas-gif-animation_zpsbfa3ipor.gif";
        desPath = "";
        size = "0.23 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"classic-santa-christmas-gif-animation_zpsr8nloavg.gif", desPath, size));

        wallPaperName = "santa-claus-animated-gif-3_zpsyvgg7xew.gif";
        desPath = "";
        size = "0.49 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"santa-claus-animated-gif-3_zpsjl5aah0n.gif", desPath, size));

        wallPaperName = "merry-christmas-greeting-gif-17_zps0oqspopp.gif";
        desPath = "";
        size = "1.95 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-greeting-gif-17_zpsrlejnp9v.gif", desPath, size));

        wallPaperName = "merrychristmas-santa-claus-ecard-gif-animation_zps3etu0uou.gif";
        desPath = "";
        size = "0.31 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merrychristmas-santa-claus-ecard-gif-animation_zpsb70ljhcl.gif", desPath, size));

        return list;
    }

    /**
     * Builds the tree list of 24 entries. This list is also what appears for any currentList that
     * matches neither of the other two names.
     */
    private List<WallpaperLinks> getTree(){
        List<WallpaperLinks> list = new ArrayList<WallpaperLinks>();

        String desPath = "";
        String path = "http://images.example/albums/user/xmaslivewall/xmassmall/";
        String pathBig = "http://images.example/albums/user/xmaslivewall/xmasbig/";
        String wallPaperName = "";
        String size = "";

        wallPaperName = "merry-christmas-animated-tree-6_zpsfkqnfwma.gif";
        desPath = "";
        size = "1.37 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-animated-tree-6_zpsm2ciluse.gif", desPath, size));

        wallPaperName = "merry-christmas-animated-tree-4_zpsvyh3okbe.gif";
        desPath = "";
        size = "1.34 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-animated-tree-4_zpsdpdiqbc5.gif", desPath, size));

        wallPaperName = "merry-christmas-animated-tree-1_zpse87shjyq.gif";
        desPath = "";
        size = "1.03 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-animated-tree-1_zpseyvzhubt.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-36_zpswtajph8j.gif";
        desPath = "";
        size = "2.01 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-36_zpshqfzibma.gif", desPath, size));

        wallPaperName = "merry-christmas-animated-tree-2_zpsar1ds28d.gif";
        desPath = "";
        size = "0.06 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"merry-christmas-animated-tree-2_zps18hv14ul.gif", desPath, size));

        wallPaperName = "happy-holidays-christmas-tree-1_zps73aujuot.gif";
        desPath = "";
        size = "0.13 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"happy-holidays-christmas-tree-1_zpsyqlnv1tj.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-31_zpsad6qeeuh.gif";
        desPath = "";
        size = "1.16 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-31_zpsllap0dd3.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-28_zpsaoy4lgeg.gif";
        desPath = "";
        size = "1.60 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-28_zpszysi857s.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-35_zpsiglk4yja.gif";
        desPath = "";
        size = "0.37 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-35_zpswa7ucdpy.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-29_zpsdv5ny7ki.gif";
        desPath = "";
        size = "0.92 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-29_zpspwjvvo43.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-38_zps3i5eyqgp.gif";
        desPath = "";
        size = "0.21 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-38_zpspwu00ncs.gif", desPath, size));

        wallPaperName = "christmas-card-eve-snowy-animated-gif-3_zpsmpqank9r.gif";
        desPath = "";
        size = "1.99 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-card-eve-snowy-animated-gif-3_zpshasxe1wb.gif", desPath, size));

        wallPaperName = "christmas-card-eve-snowy-animated-gif-2_zpsc6wwytpa.gif";
        desPath = "";
        size = "2.0 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-card-eve-snowy-animated-gif-2_zpsw6iexkc6.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-33_zpstottc1fp.gif";
        desPath = "";
        size = "0.11 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-33_zpscpchof9y.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-32_zps0bpcf6hz.gif";
        desPath = "";
        size = "0.41 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-32_zpslafe3a6n.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-25_zpsudzwgz4t.gif";
        desPath = "";
        size = "0.69 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-25_zpsertmixjs.gif", desPath, size));

        wallPaperName = "christmas-card-eve-snowy-animated-gif-1_zpskcwqpia9.gif";
        desPath = "";
        size = "1.25 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-card-eve-snowy-animated-gif-1_zpsuutqrh36.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-27_zpsjljtvwih.gif";
        desPath = "";
        size = "0.26 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-27_zpsbg7049l7.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-20_zpswxzvbpqa.gif";
        desPath = "";
        size = "0.41 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-20_zpsmxpii7jp.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-1_zpsdpim1iay.gif";
        desPath = "";
        size = "0.64 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-1_zpsiegw9m6j.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-24_zps9zmnhfnb.gif";
        desPath = "";
        size = "0.14 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-24_zps4nxlsubj.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-5_zpsptd7mcra.gif";
        desPath = "";
        size = "0.66 mb";
        list.add(new WallpaperLinks(desPath,path+wallPaperName, pathBig+"christmas-tree-animated-5_zpssng103f6.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-4_zpscdxrjiuz.gif";
        desPath = "";
        size = "0.53 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-4_zps5y5ownuh.gif", desPath, size));

        wallPaperName = "christmas-tree-animated-gif-35_zpsiglk4yja.gif";
        desPath = "";
        size = "0.37 mb";
        list.add(new WallpaperLinks(desPath, path+wallPaperName, pathBig+"christmas-tree-animated-gif-35_zpswa7ucdpy.gif", desPath, size));


        return list;
    }

    /**
     * Sets up the grid and chooses the list. It needs currentList already resolved and an inflated
     * rootView, because it looks the RecyclerView up in that view.
     */
    private void initViews(View rootView){
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view);
        // Tells the RecyclerView that changes in the adapter's content do not change its own size,
        // so it can skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        // Three columns per row. For example, the 24 tree entries fill 8 rows and the 9 Santa
        // entries fill 3.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity().getApplicationContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        // Starts from the tree list, so a value that matches no branch below, such as the field
        // default "trees", still shows trees.
        ArrayList<WallpaperLinks> wallpaperList = (ArrayList<WallpaperLinks>) getTree();
        // All comparisons ignore case, so "Santa" or "HappyNewYear" select the same branches as
        // their lowercase forms. The tree branch rebuilds the same list already assigned above;
        // the argument default "tress" lands there.
        if(currentList.equalsIgnoreCase("tress")){
            wallpaperList = (ArrayList<WallpaperLinks>) getTree();
        }else if(currentList.equalsIgnoreCase("santa")){
            wallpaperList = (ArrayList<WallpaperLinks>) getSanta();
        }else if(currentList.equalsIgnoreCase("happynewyear")){
            wallpaperList = (ArrayList<WallpaperLinks>) getHappyNewYear();
        }
        // A new adapter is built on every view creation, even when it is not attached below. The
        // field keeps it so that setUserVisibleHint can attach it once the page is shown.
        this.adapter = new DataAdapter(getActivity(), wallpaperList);
        // Attaches on the first pass, and on a re-created page already marked visible (the pager
        // marks it before its view is re-created). Otherwise the new adapter stays detached until
        // setUserVisibleHint(true) runs. This keeps a re-created hidden page from starting its loads.
        if(!isLoadedFirstTime || getUserVisibleHint()) {
            isLoadedFirstTime = true;
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Inflates the page, resolves currentList from the arguments and builds the grid, in that
     * order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice.
        View view = inflater.inflate(R.layout.wallpaper_fragment, container, false);
        // With no arguments, currentList keeps its field value, which is "trees" on a new
        // instance. With arguments but no "listtype" key, it becomes "tress". Both cases end on
        // the tree list.
        if(getArguments() != null) {
            currentList = getArguments().getString("listtype", "tress");
        }
        // Has to follow the argument read, since initViews chooses the list from currentList.
        initViews(view);
        return view;
    }

    /**
     * Can run before onCreateView, while recyclerView and adapter are still null, and the checks
     * below tolerate that.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The super call stores the hint that getUserVisibleHint() later returns inside initViews,
        // so a view re-created while visible is attached at once.
        super.setUserVisibleHint(isVisibleToUser);

        // Detach the adapter while the page is hidden so off-screen GIFs stop loading
        if(isVisibleToUser) {
            // Needs both fields. A page shown before its first view has been built has nothing to
            // attach, and initViews covers that case on its first pass.
            if (recyclerView!=null && adapter!=null)
                recyclerView.setAdapter(adapter);
        }else{
            // Only recyclerView is needed here. The adapter field is left intact, so the next true
            // hint can reattach the same instance.
            if(recyclerView!=null)
                recyclerView.setAdapter(null);
        }
    }
}
