package com.galbemex.tomejerryvideo;

import java.util.ArrayList;

/** Le categorie della lista, nell'ordine dei gruppi **/
class CategoryArray extends ArrayList<Category>
{
}
