/*
 * Holds a contact read from the phone: name, number, email, an unserialized photo and a selection
 * flag. Setting the name also derives a pinyin sort key from the name's first character.
 */
package com.brarano.app.data.model;

import android.graphics.Bitmap;

import com.brarano.app.util.PinyinUtils;
import com.brarano.app.util.StringUtils;

import java.io.Serializable;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/** 
 *@Description	 : 该类用于保存读取手机后得来的联系人信息
 */
public class LocalContact implements Serializable{
	private static final long serialVersionUID = 4837691537522575562L;
	/**此联系人的姓名 */
	private String name;
	/** 这联系人的手机号码 */
	private String phoneNo;
	/** 邮箱  */
    private String email;
	/**头像 */
	private transient Bitmap photo;
	/** 姓名拼音 */
    public String pinyin;

	/** 用于选择*/
	private boolean isChoosed = false;

    /**
     * Every field starts null, except isChoosed, which starts false. Only setName does more than
     * store its value.
     */
    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public Bitmap getPhoto() {
        return photo;
    }

	public boolean isChoosed() {
		return isChoosed;
	}

	public void setChoosed(boolean choosed) {
		isChoosed = choosed;
	}

	public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
        // The pinyin key comes from the first character alone, upper-cased, so "wang" passes "W"
        // to toPinyin. An empty name, or a conversion exception that is swallowed here, leaves any
        // earlier pinyin in place.
        try {
            if (!StringUtils.isEmpty(name)){
                this.pinyin = PinyinUtils.toPinyin(name.substring(0, 1).toUpperCase());
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }
    }

	public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

	public void setPhoto(Bitmap photo) {
        this.photo = photo;
    }
}
