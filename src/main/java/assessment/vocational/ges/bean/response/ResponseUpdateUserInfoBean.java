/*
 * Declares no members of its own, so instances carry only what BaseResponse provides.
 */
package assessment.vocational.ges.bean.response;

import assessment.vocational.ges.base.BaseResponse;

public class ResponseUpdateUserInfoBean extends BaseResponse {
}
