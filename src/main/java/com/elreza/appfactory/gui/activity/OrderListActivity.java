/*
 * Shows the user's orders as three swipeable fragment pages under a title bar coloured from the
 * app configuration, with three tab labels above the pager. onCreate styles the title bar, then
 * sets up the cursor image, the tab labels and the pager, and finally highlights tab 0. Tab clicks
 * reach TabClickListener with indexes 0 to 2, and page swipes reach TabPageChangeListener; both
 * hold this activity, and selectTab recolours the labels. initTabs must run before selectTab,
 * because selectTab reads the label fields that initTabs assigns.
 */
package com.elreza.appfactory.gui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends FragmentActivity{
	/**
	 * Pages in adapter order; index 0 to 2 matches the tab indexes used by initTabs and selectTab.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>() ;
	ViewPager viewPager;//页卡内容
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.orderlist);
		context = this;
		resources = getResources();
		titleBar = findViewById(R.id.common_top);
		titleText = (TextView) titleBar.findViewById(R.id.common_title);
		returnButton = (ImageButton) titleBar.findViewById(R.id.common_return);
		titleText.setText(resources.getString(R.string.myorder));
		
		titleBar.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
		returnButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
		
		returnButton.setOnClickListener(new FinishActivityClickListener(this));
		
		initCursor();
		initTabs();
		initViewPager();
		selectTab(0);
	}

	Context context ;
	private TextView tabText1,tabText2,tabText3;
	int cursorWidth;
	ImageView cursor;//动画图片
	int cursorOffset =0; 
	int pageIndex = 0 ;
	Resources resources;
	private View titleBar;
	private TextView titleText;
	private ImageButton returnButton;
	/*
	 * 初始化引导条
	 */
    private void initCursor(){    
        cursor = (ImageView)findViewById(R.id.cursor);    
        cursorWidth= BitmapFactory.decodeResource(getResources(), R.drawable.a).getWidth();//获取图片宽度  
        DisplayMetrics metrics = new DisplayMetrics();    
        getWindowManager().getDefaultDisplay().getMetrics(metrics);    
        int width = metrics.widthPixels;       
        // Centres the cursor inside the first third of the screen: on a 720-pixel-wide display
        // with a 60-pixel cursor image, (720/3 - 60)/2 = 90.
        cursorOffset = (width/3-cursorWidth)/2;//计算偏移量    
        Matrix matrix = new Matrix();    
        matrix.postTranslate(cursorOffset, 0);//将偏移量设置到初始化图片上     
        cursor.setImageMatrix(matrix);//更新动画初始位置    
             
    }
    /**
     * Gives the chosen label the highlight colour and the other two the dark text colour; any
     * index outside 0 to 2 leaves all three unchanged.
     */
    void selectTab(int select){
    	
		  switch(select){
		  case 0: tabText1.setTextColor(resources.getColor(R.color.orange_second_base_text_color));
		  		  tabText2.setTextColor(resources.getColor(R.color.darktext));
		  		  tabText3.setTextColor(resources.getColor(R.color.darktext)); 
		  		  break;
		  case 1: tabText2.setTextColor(resources.getColor(R.color.orange_second_base_text_color));
			  	  tabText1.setTextColor(resources.getColor(R.color.darktext));
			  	  tabText3.setTextColor(resources.getColor(R.color.darktext)); 
			  	 break;
		  case 2: tabText3.setTextColor(resources.getColor(R.color.orange_second_base_text_color));
		  	  	  tabText2.setTextColor(resources.getColor(R.color.darktext));
		  	  	  tabText1.setTextColor(resources.getColor(R.color.darktext)); 
		  	  	 break;
		  }
    	
    }
	
    private void initViewPager(){   
        viewPager=(ViewPager)findViewById(R.id.vPager);   
        
        fragments.add(new OrderListFragment());
        fragments.add(new MyOrderFragment());
        fragments.add(new PaidOrderListFragment());
        
        viewPager.setAdapter(new OrderPagerAdapter(this, getSupportFragmentManager(), fragments));   
        // Starts on the first page, matching the selectTab(0) call in onCreate.
        viewPager.setCurrentItem(0);    
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        // With three pages, a limit of 2 keeps every page alive whichever one is showing, so
        // swiping back does not recreate a fragment.
        viewPager.setOffscreenPageLimit(2);
    } 
    private void initTabs(){    
    	tabText1 = (TextView) findViewById(R.id.text1);
    	tabText2 = (TextView) findViewById(R.id.text2);
    	tabText3 = (TextView) findViewById(R.id.text3);
    	
    	tabText1.setOnClickListener(new TabClickListener(this,0));
    	tabText2.setOnClickListener(new TabClickListener(this,1));
    	tabText3.setOnClickListener(new TabClickListener(this,2));
       
    }
    
}
