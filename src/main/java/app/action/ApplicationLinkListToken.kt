/*
 * Supplies Gson with the generic type List<ApplicationLink> so a JSON array parses into links.
 */
package app.action

import com.google.gson.reflect.TypeToken

class ApplicationLinkListToken : TypeToken<List<ApplicationLink>>()
