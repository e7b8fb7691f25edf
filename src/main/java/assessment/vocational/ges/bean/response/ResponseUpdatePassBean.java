package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

/**
 * 修改密码 返回数据；只用到 BaseResponse 的 code 和 info
 */
public class ResponseUpdatePassBean extends BaseResponse {
}
