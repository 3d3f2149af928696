/*
 * Serializable money transaction with a type code, time, amount and record id. It maps the string
 * type code to a localized label through ResourceUtils, and it has two separate tables:
 * getTypeName and getDetailName give different labels for the same code.
 */
package com.brarano.app.logic.videogame.model;

import com.brarano.app.util.ResourceUtils;
import com.vikko.im.R;

import java.io.Serializable;

public class TransactionRecord implements Serializable {
	private static final long serialVersionUID = -866411518232581120L;

	/**
	 * Marked transient, so Java serialization skips it and it comes back null. Nothing in this
	 * class reads or sets it.
	 */
	transient public String cachedLabel =  null;

	public String type; // 交易类型
	public String	startTime;// 交易时间
	public String	offset;// 金额
	public String	hId;// 交易记录id
	
	/**
	 * Maps codes "0" to "8" to labels, and any other code gives the "other" string. Switching on a
	 * null type throws NullPointerException.
	 */
	public String getTypeName(){
		String label = "";
		switch (type) {
			case "0":
				label = ResourceUtils.getString(R.string.btn_video_call);
				break;
			case "1":
				label = ResourceUtils.getString(R.string.add_tag_money_ds);

				break;
			case "2":
				label = ResourceUtils.getString(R.string.add_tag_money_cz);

				break;
			case "3":
				label = ResourceUtils.getString(R.string.add_tag_money_jl);

				break;
			case "4":
				label = ResourceUtils.getString(R.string.add_tag_money_th);

				break;
			case "5":
				label = ResourceUtils.getString(R.string.addtime);

				break;
			case "6":
				label = ResourceUtils.getString(R.string.add_tag_money_htzj);

				break;
			case "7":
				label = ResourceUtils.getString(R.string.add_tag_money_htkc);

				break;
			case "8":
				label = ResourceUtils.getString(R.string.add_tag_money_zczs);

				break;
			default:
				label = ResourceUtils.getString(R.string.other);
				break;
		}
		return label;
	}

	/**
	 * Codes "2" and "3" share one label, and codes "5", "6" and "7" share another. Code "0" here
	 * gives the label that getTypeName uses for "1", so the two tables are not interchangeable.
	 */
	public String getDetailName(){
		String label = "";
		switch (type) {
			case "0":
				label = ResourceUtils.getString(R.string.add_tag_money_ds);
				break;
			case "1":
				label = ResourceUtils.getString(R.string.add_tag_money_fc);
				break;
			case "2":
			case "3":
				label = ResourceUtils.getString(R.string.add_tag_money_tizzcf);

				break;
			case "4":
				label = ResourceUtils.getString(R.string.add_tag_money_wjtcf);
				break;
			case "5":
			case "6":
			case "7":
				label = ResourceUtils.getString(R.string.add_tag_money_rwjl);
				break;
			case "8":
				label = ResourceUtils.getString(R.string.withdraw);
				break;
			default:
				label = ResourceUtils.getString(R.string.other);
				break;
		}
		return label;
	}
}
