/*
 * Groups the product level models. ProductDetail holds one level's figures as strings taken
 * straight from the JSON, and ProductDetailResponse wraps a single ProductDetail as a reply. Two
 * values are derived: getDiamondDesc builds and caches a range label from minDiamond and
 * maxDiamond through a string resource, and getProccess turns diamond and maxDiamond into a whole
 * percentage. Because the numbers stay strings, each derived getter parses the fields it needs on
 * every uncached call.
 */
package com.brarano.app.net.message;

import com.vikko.im.R;
import com.brarano.app.protocol.BaseResponse;
import com.brarano.app.util.ResourceUtils;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

public class ProductModels {
	/**
	 * Every value is kept as a string; the two derived getters parse the fields they use, so those
	 * must hold decimal integers.
	 */
	public class ProductDetail implements Serializable{
		private String diamond, diamondDesc, firstGameMin, firstPrice, firstPriceUnit, maxCard, maxDiamond, minCard,
				minDiamond, priceSwicth, lvNum, oneGameMin,leveScoreDesc,price,priceUnit,newPriceUnit;
        private String rewardPercent;
		public String getDiamond () {
			return diamond;
		}
		public String getDiamondDesc () {
			// Builds the label only when none is stored, then caches it. Later calls, or a value
			// set through setDiamondDesc, return unchanged, so changing minDiamond or maxDiamond
			// afterwards does not refresh the label.
			if (diamondDesc == null) {
				String min = minDiamond;
				// Values of 1000 or more are shortened by integer division: "2500" gives "2k",
				// "1999" gives "1k", while "999" stays "999".
				if (Integer.parseInt(minDiamond) >= 1000) {
					min = Integer.parseInt(minDiamond) / 1000 + "k";
				}

				String max = maxDiamond;
				if (Integer.parseInt(maxDiamond) >= 1000) {
					max = Integer.parseInt(maxDiamond) / 1000 + "k";
				}

				// The shortened min and max fill the level_diamond_desc resource template in that
				// order.
				diamondDesc = StringUtils.format(ResourceUtils.getString(R.string.level_diamond_desc), min, max);
			}
			return diamondDesc;
		}
		public String getFirstGameMin () {
			return firstGameMin;
		}
		public String getFirstPrice () {
			return firstPrice;
		}
		public String getFirstPriceUnit () {
			return firstPriceUnit;
		}
		
		public String getLeveScoreDesc () {
			return leveScoreDesc;
		}
		
		public String getLvNum () {
			return lvNum;
		}
		public String getMaxCard () {
			return maxCard;
		}
		public String getMaxDiamond () {
			return maxDiamond;
		}
		public String getMinCard () {
			return minCard;
		}
		public String getMinDiamond () {
			return minDiamond;
		}
		public String getNewPriceUnit () {
			return newPriceUnit;
		}
		public String getOneGameMin () {
			return oneGameMin;
		}
		public String getPrice () {
			return price;
		}
		public String getPriceSwicth () {
			return priceSwicth;
		}
		public String getPriceUnit () {
            return priceUnit;
        }
		public int getProccess () {
			// A missing diamond or maxDiamond gives 0 instead of parsing a null.
			if (diamond == null || maxDiamond == null) {
				return 0;
			}

			// Multiplying before dividing keeps integer precision: diamond "30" and maxDiamond
			// "120" give 3000 / 120 = 25, whereas 30 / 120 first would give 0. The result is
			// truncated, and maxDiamond is assumed nonzero.
			return (Integer.parseInt(diamond) * 100 / (Integer.parseInt(maxDiamond)));
		}
		public void setDiamond (String diamond) {
			this.diamond = diamond;
		}
		public void setDiamondDesc (String diamondDesc) {
			this.diamondDesc = diamondDesc;
		}
		public void setFirstGameMin (String firstGameMin) {
			this.firstGameMin = firstGameMin;
		}
		public void setFirstPrice (String firstPrice) {
			this.firstPrice = firstPrice;
		}
		public void setFirstPriceUnit (String firstPriceUnit) {
			this.firstPriceUnit = firstPriceUnit;
		}
		public void setLeveScoreDesc (String leveScoreDesc) {
			this.leveScoreDesc = leveScoreDesc;
		}
		public void setLvNum (String lvNum) {
			this.lvNum = lvNum;
		}
		public void setMaxCard (String maxCard) {
			this.maxCard = maxCard;
		}
		public void setMaxDiamond (String maxDiamond) {
			this.maxDiamond = maxDiamond;
		}
		public void setMinCard (String minCard) {
			this.minCard = minCard;
		}
		public void setMinDiamond (String minDiamond) {
			this.minDiamond = minDiamond;
		}
        public void setNewPriceUnit (String newPriceUnit) {
            this.newPriceUnit = newPriceUnit;
        }
        public void setOneGameMin (String oneGameMin) {
            this.oneGameMin = oneGameMin;
        }
        public void setPrice (String price) {
            this.price = price;
        }
        public void setPriceSwicth (String priceSwicth) {
            this.priceSwicth = priceSwicth;
        }
        public void setPriceUnit (String priceUnit) {
            this.priceUnit = priceUnit;
        }
		/**
		 * @return the rewardPercent
		 */
		public String getRewardPercent () {
			return rewardPercent;
		}
		/**
		 * @param rewardPercent
		 *            the rewardPercent to set
		 */
		public void setRewardPercent (String rewardPercent) {
			this.rewardPercent = rewardPercent;
		}

	}

	/**
	 * Reply wrapping a single ProductDetail under the "data" key. Being static, it needs no
	 * ProductModels instance.
	 */
	public static class ProductDetailResponse extends BaseResponse {

		private static final long serialVersionUID = -5816458161071730449L;

		private ProductDetail data = null;

		/**
		 * @return the data
		 */
		public ProductDetail getData () {
			return data;
		}

		/**
		 * @param data
		 *            the data to set
		 */
		public void setData (ProductDetail data) {
			this.data = data;
		}

	}
}
