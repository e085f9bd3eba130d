/*
 * A compound LinearLayout that shows someone's partner requirements: area, age range, height
 * range, education and income. It can also show a "like type" and an option. setUserInfo turns the
 * ids in MatcherInfo and CareAbout into display names through YYDataPool, and shows the
 * please_write hint for anything unset or unmatched. The five row containers share one click
 * handler, which passes the tapped row's view id to OnCompleteListener.
 */
package com.app.widget.viewflow;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.business.YYDataPool;
import com.app.model.Area;
import com.app.model.CareAbout;
import com.app.model.IdNamePair;
import com.app.model.MatcherInfo;

import java.util.ArrayList;

public class MatcherInfoView extends LinearLayout implements View.OnClickListener {
	private View view;
	
	private TextView inComeView;//月薪
	private TextView locationView;//地区
	private TextView heightView;//身高
	private TextView ageView;//年龄
	private TextView educationView;//学历
	private TextView likeTypeView;//择偶类型
	private TextView optionView;//注意点
	private Context context;
	
	private OnCompleteListener onClickListener;
	
	/**
	 * The id passed is the view id of the tapped "_rel" row, so the host can tell which field to
	 * edit.
	 */
	public interface OnCompleteListener {
		public void onComplete(int id);
	}
	
	public void setOnCompleteListener(OnCompleteListener onClickListener) {
		this.onClickListener = onClickListener;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public MatcherInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize();
	}

	public MatcherInfoView(Context context) {
		super(context);
		this.context = context;
		initialize();
	}

	private void initialize() {
		// With a root given and no attach flag, inflate attaches the layout's children to this
		// LinearLayout and returns it, so view is this view itself.
		view = LayoutInflater.from(context).inflate(R.layout.matcher_info_view,this);
		
		inComeView = (TextView) view.findViewById(R.id.myspace_he_income_view);
		locationView = (TextView) view.findViewById(R.id.myspace_location_view);
		heightView = (TextView) view.findViewById(R.id.myspace_info_height_view);
		ageView = (TextView) view.findViewById(R.id.myspace_he_age_view);
		educationView = (TextView) view.findViewById(R.id.myspace_he_education_view);
		
		// Listeners go on the row containers, so a tap anywhere on a row counts, not just on its
		// text.
		view.findViewById(R.id.myspace_location_view_rel).setOnClickListener(this);
		view.findViewById(R.id.myspace_he_age_view_rel).setOnClickListener(this);
		view.findViewById(R.id.myspace_info_height_view_rel).setOnClickListener(this);
		view.findViewById(R.id.myspace_he_education_view_rel).setOnClickListener(this);
		view.findViewById(R.id.myspace_he_income_view_rel).setOnClickListener(this);
	}

	public void setOldHomeValue(String currentHomeValue) {
		locationView.setText(currentHomeValue);
	}

	public void setEducationViewValue(String educationValue) {
		educationView.setText(educationValue);
	}

	public void setHeightView(String heightValue) {
		heightView.setText(heightValue);
	}

	public void setIncomeViewValue(String incomeValue) {
		inComeView.setText(incomeValue);
	}

	public void setLikeTypeView(String likeTypeValue) {
		likeTypeView.setText(likeTypeValue);
	}

	public String getLikeTypeText() {
		return likeTypeView.getText().toString().trim();
	}

	public void setLikeOptionView(String optionValue) {
		optionView.setText(optionValue);
	}

	public String getLikeOptionText() {
		return optionView.getText().toString().trim();
	}

	public void setAgeView(String ageValue) {
		ageView.setText(ageValue);
	}
	
	private YYDataPool pool;
	/**
	 * Replaces the stored context and pool. One hint string is reused as the placeholder for every
	 * missing field.
	 */
	public void setUserInfo(MatcherInfo matcherInfo,CareAbout careabout,Context context,YYDataPool pool) {
		this.context = context;
		this.pool = pool;
		String areaHint = context.getString(R.string.please_write);
		if(matcherInfo != null && matcherInfo.getArea() != null){
			Area area = matcherInfo.getArea();
			String provinceString = "";
			// A province id of 0 means unset. Otherwise the number is turned into a string to
			// compare with IdNamePair ids, e.g. 11 matches the entry whose id is "11". No match
			// falls back to the hint.
			if(area.getProvinceId()!= 0){
				ArrayList<IdNamePair> provinces = pool.getProvinces();
				if(provinces!= null){
					for (int i = 0; i < provinces.size(); i++) {
						if(String.valueOf(area.getProvinceId()).equals(provinces.get(i).getId())){
							provinceString = provinces.get(i).getName();
							break;
						}
					}
				}
			}
			if(TextUtils.isEmpty(provinceString)){
				locationView.setText(areaHint);
			}else{
				locationView.setText(provinceString);
			}
		}else{
			locationView.setText(areaHint);
		}
		
		
		// Both bounds must be nonzero to show a range, e.g. 22 and 30 give "22~30岁". Height works
		// the same way but has no unit suffix, e.g. "160~175".
		if(matcherInfo != null && matcherInfo.getMinAge() != 0 && matcherInfo.getMaxAge() != 0){
			String ageRange = matcherInfo.getMinAge() + "~" + matcherInfo.getMaxAge() + "岁";
			ageView.setText(ageRange);
		}else{
			ageView.setText(areaHint);
		}
		
		
		if(matcherInfo != null && matcherInfo.getMaxHeight() != 0 && matcherInfo.getMinHeight() != 0){
			String heightRange = matcherInfo.getMinHeight() + "~" + matcherInfo.getMaxHeight();
			heightView.setText(heightRange);
		}else{
			heightView.setText(areaHint);
		}
		
		
		if(matcherInfo != null){
			// The diploma id is passed as a string. An empty result from getKvsId shows the hint.
			// Income below uses the same rule with the getShouru list.
			String educationString = pool.getKvsId(pool.getXueli(), matcherInfo.getMinimumDiploma()+"");
			if(!TextUtils.isEmpty(educationString)){
				educationView.setText(educationString);
			}else{
				educationView.setText(areaHint);
			}
		}else{
			educationView.setText(areaHint);
		}
		
		
		
		if(matcherInfo != null){
			String inComeString = pool.getKvsId(pool.getShouru(), matcherInfo.getIncome()+"");
			if(!TextUtils.isEmpty(inComeString)){
				inComeView.setText(inComeString);
			}else{
				inComeView.setText(areaHint);
			}
		}else{
			inComeView.setText(areaHint);
		}
		
		
		// Unlike the fields above, these two views are only written when a matching id is found;
		// otherwise they keep their current text. The loops do not break, so the last matching
		// entry wins. A match with an empty name shows un_limited.
		if(careabout != null){
			if(likeTypeView != null && optionView != null){
				String type = String.valueOf(careabout.getType());
				ArrayList<IdNamePair> likeTypes = pool.getLikeTypes();
				if(likeTypes != null && likeTypes.size() > 0){
					for(IdNamePair idNamePair : likeTypes){
						if(type.equals(idNamePair.getId())){
							String likeType = idNamePair.getName();
							if(!TextUtils.isEmpty(likeType)){
								likeTypeView.setText(likeType);
							}else{
								likeTypeView.setText(R.string.un_limited);
							}
						}
					}
				}
				
				// The option list to search depends on careabout.getType(), so an option id is
				// only looked up among the options of its type.
				ArrayList<IdNamePair> options = pool.getOptions(careabout.getType());
				String option = String.valueOf(careabout.getOptions());
				if(options != null && options.size() > 0){
					for(IdNamePair idNamePair : options){
						if(option.equals(idNamePair.getId())){
							String likeOption = idNamePair.getName();
							if(!TextUtils.isEmpty(likeOption)){
								optionView.setText(likeOption);
							}else{
								optionView.setText(R.string.un_limited);
							}
						}
					}
				}
			}
		}
		
	}

	@Override
	public void onClick(View view) {
		// Forwards every row tap. A listener must have been set first.
		onClickListener.onComplete(view.getId());
	}
}
