package com.galbemex.tomejerryvideo;

import java.util.ArrayList;

/** I film di una categoria, nell'ordine delle righe **/
class MovieArray extends ArrayList<Movie>
{
}
